/*
 * Gives typed access to the seven views of the payment screen layout, among them the pay button,
 * the list of payment methods and the price label. The static inflate methods build the layout and
 * pass its root to bind. bind checks each required ID in turn and either returns a complete
 * binding or throws, naming the first ID it could not find.
 */
package com.cb.bunchatstoreui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.bunchatstoreui.R;
import com.ui.view.BorderTextView;

/**
 * Every field is non-null once an instance exists, because the constructor is only reached after
 * all lookups succeed.
 */
public final class ActivityPaymentBinding implements ViewBinding {
  /**
   * The root view of this binding, which is always a {@link RelativeLayout}.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnPay;

  @NonNull
  public final ImageView ivCoins;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final BorderTextView tvDiamondsPrice;

  /**
   * Held as a plain View because the binding needs only its presence, not a concrete widget type.
   */
  @NonNull
  public final View view1;

  /**
   * Takes the root and each found view in the same order that bind looks them up.
   */
  private ActivityPaymentBinding(@NonNull RelativeLayout rootView, @NonNull Button btnPay,
      @NonNull ImageView ivCoins, @NonNull RecyclerView recyclerView, @NonNull TextView tv1,
      @NonNull TextView tv2, @NonNull BorderTextView tvDiamondsPrice, @NonNull View view1) {
    this.rootView = rootView;
    this.btnPay = btnPay;
    this.ivCoins = ivCoins;
    this.recyclerView = recyclerView;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvDiamondsPrice = tvDiamondsPrice;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached anywhere. The caller places it, usually as the
    // screen's content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand below rather than by the inflater, so bind always receives the
    // inflated root itself.
    View root = inflater.inflate(R.layout.activity_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so the code after the block can name the one that failed.
    int id;
    // Any failed lookup breaks here and skips the return, so no partly filled binding is ever
    // built.
    missingId: {
      id = R.id.btn_pay;
      Button btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.iv_coins;
      ImageView ivCoins = ViewBindings.findChildViewById(rootView, id);
      if (ivCoins == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv_diamonds_price;
      BorderTextView tvDiamondsPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvDiamondsPrice == null) {
        break missingId;
      }

      id = R.id.view_1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout, the root type of this layout.
      return new ActivityPaymentBinding((RelativeLayout) rootView, btnPay, ivCoins, recyclerView,
          tv1, tv2, tvDiamondsPrice, view1);
    }
    // Turns the numeric ID into its resource name for the message, for example
    // "com.cb.bunchatstoreui:id/btn_pay".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
