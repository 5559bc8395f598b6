/*
 * Gives typed access to the ten required views of the dialog_charge_willingness_coin layout under
 * a ConstraintLayout root. inflate builds the tree from the layout resource and delegates to bind.
 * bind checks the ids in a fixed order and only then creates the immutable instance through the
 * private constructor, so a binding never exists with a view missing.
 */
package com.cb.bunchatstoreui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.bunchatstoreui.R;

public final class DialogChargeWillingnessCoinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a plain View, so only View methods are available on animView without a cast,
   * whatever concrete class the layout uses.
   */
  @NonNull
  public final View animView;

  @NonNull
  public final ImageView bgImg;

  @NonNull
  public final TextView buyBtn;

  /**
   * closeBtn is an ImageView here, while DialogFirstChargeBinding's closeBtn is a TextView, so
   * code shared across these dialogs cannot assume one type.
   */
  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final TextView discountTv;

  @NonNull
  public final TextView giveProductTv;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView priceTv;

  @NonNull
  public final TextView productTv;

  @NonNull
  public final TextView titleTv;

  private DialogChargeWillingnessCoinBinding(@NonNull ConstraintLayout rootView,
      @NonNull View animView, @NonNull ImageView bgImg, @NonNull TextView buyBtn,
      @NonNull ImageView closeBtn, @NonNull TextView discountTv, @NonNull TextView giveProductTv,
      @NonNull ImageView img, @NonNull TextView priceTv, @NonNull TextView productTv,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.animView = animView;
    this.bgImg = bgImg;
    this.buyBtn = buyBtn;
    this.closeBtn = closeBtn;
    this.discountTv = discountTv;
    this.giveProductTv = giveProductTv;
    this.img = img;
    this.priceTv = priceTv;
    this.productTv = productTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChargeWillingnessCoinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChargeWillingnessCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, and the root is added afterwards, so bind always
    // receives the layout's own root; passing true would make inflate return the parent instead.
    View root = inflater.inflate(R.layout.dialog_charge_willingness_coin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChargeWillingnessCoinBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.anim_view;
      View animView = ViewBindings.findChildViewById(rootView, id);
      if (animView == null) {
        break missingId;
      }

      id = R.id.bg_img;
      ImageView bgImg = ViewBindings.findChildViewById(rootView, id);
      if (bgImg == null) {
        break missingId;
      }

      id = R.id.buy_btn;
      TextView buyBtn = ViewBindings.findChildViewById(rootView, id);
      if (buyBtn == null) {
        break missingId;
      }

      id = R.id.close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.discount_tv;
      TextView discountTv = ViewBindings.findChildViewById(rootView, id);
      if (discountTv == null) {
        break missingId;
      }

      id = R.id.give_product_tv;
      TextView giveProductTv = ViewBindings.findChildViewById(rootView, id);
      if (giveProductTv == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.price_tv;
      TextView priceTv = ViewBindings.findChildViewById(rootView, id);
      if (priceTv == null) {
        break missingId;
      }

      id = R.id.product_tv;
      TextView productTv = ViewBindings.findChildViewById(rootView, id);
      if (productTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // All ten views are non-null here; the cast assumes the layout's top element is a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new DialogChargeWillingnessCoinBinding((ConstraintLayout) rootView, animView, bgImg,
          buyBtn, closeBtn, discountTv, giveProductTv, img, priceTv, productTv, titleTv);
    }
    // Example: with anim_view and bg_img present but buy_btn absent, the checks stop at the third
    // lookup, id holds R.id.buy_btn, and the message names buy_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
