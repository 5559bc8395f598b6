/*
 * Exposes fourteen typed views of the dialog_charge_coin layout, rooted in a RelativeLayout,
 * including a RecyclerView and a MultipleView from com.cb.bunchatbaseres. inflate builds the
 * layout and passes it to bind, which searches for each view in declaration order. bind returns a
 * binding only when every view is found; the first absent ID ends the search in a
 * NullPointerException that names it. The constructor is private and only bind calls it, so every
 * field of an instance is non-null and belongs to the tree that getRoot returns.
 */
package com.cb.bunchatstoreui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.bunchatbaseres.MultipleView;
import com.cb.bunchatstoreui.R;

public final class DialogChargeCoinBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivCoinsPopTop;

  /**
   * llBalance and llNewPack are RelativeLayouts and only llDiamondsBuy is a LinearLayout, so a
   * field's type cannot be read from its prefix.
   */
  @NonNull
  public final RelativeLayout llBalance;

  @NonNull
  public final LinearLayout llDiamondsBuy;

  @NonNull
  public final RelativeLayout llNewPack;

  /**
   * Typed as the custom MultipleView class; if the view under this ID is of another class, bind
   * throws ClassCastException.
   */
  @NonNull
  public final MultipleView multipleView;

  /**
   * Nothing here sets an adapter or layout manager on this list; the binding only hands over the
   * reference.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvBalanceDes;

  @NonNull
  public final TextView tvCoinSelect;

  @NonNull
  public final TextView tvDiamondsDiscount;

  @NonNull
  public final TextView tvNewpackTitle;

  @NonNull
  public final TextView tvRecharge;

  @NonNull
  public final TextView tvSelectPrice;

  /**
   * Only stores the references. The fields are final, so a binding always refers to the views
   * found in its single bind call.
   */
  private DialogChargeCoinBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivCoinsPopTop, @NonNull RelativeLayout llBalance,
      @NonNull LinearLayout llDiamondsBuy, @NonNull RelativeLayout llNewPack,
      @NonNull MultipleView multipleView, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvBalance, @NonNull TextView tvBalanceDes, @NonNull TextView tvCoinSelect,
      @NonNull TextView tvDiamondsDiscount, @NonNull TextView tvNewpackTitle,
      @NonNull TextView tvRecharge, @NonNull TextView tvSelectPrice) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivCoinsPopTop = ivCoinsPopTop;
    this.llBalance = llBalance;
    this.llDiamondsBuy = llDiamondsBuy;
    this.llNewPack = llNewPack;
    this.multipleView = multipleView;
    this.recyclerView = recyclerView;
    this.tvBalance = tvBalance;
    this.tvBalanceDes = tvBalanceDes;
    this.tvCoinSelect = tvCoinSelect;
    this.tvDiamondsDiscount = tvDiamondsDiscount;
    this.tvNewpackTitle = tvNewpackTitle;
    this.tvRecharge = tvRecharge;
    this.tvSelectPrice = tvSelectPrice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChargeCoinBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching; the caller decides where the root goes, for
    // example as a dialog's content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChargeCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only, since the root is added by hand on the next lines.
    View root = inflater.inflate(R.layout.dialog_charge_coin, parent, false);
    // Precondition: when attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a view is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static DialogChargeCoinBinding bind(@NonNull View rootView) {
    // Set before each lookup and declared outside the block, so its value after a break names the
    // failing view.
    int id;
    missingId: {
      id = R.id.iv_close;
      // findChildViewById searches the views beneath rootView, and each null result breaks out at
      // once, so views listed later are never looked up.
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_coins_pop_top;
      ImageView ivCoinsPopTop = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCoinsPopTop == null) {
        break missingId;
      }

      id = R.id.ll_balance;
      RelativeLayout llBalance = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (llBalance == null) {
        break missingId;
      }

      id = R.id.ll_diamonds_buy;
      LinearLayout llDiamondsBuy = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llDiamondsBuy == null) {
        break missingId;
      }

      id = R.id.ll_new_pack;
      RelativeLayout llNewPack = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (llNewPack == null) {
        break missingId;
      }

      id = R.id.multipleView;
      MultipleView multipleView = (MultipleView) ViewBindings.findChildViewById(rootView, id);
      if (multipleView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      TextView tvBalance = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tv_balance_des;
      TextView tvBalanceDes = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceDes == null) {
        break missingId;
      }

      id = R.id.tv_coin_select;
      TextView tvCoinSelect = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCoinSelect == null) {
        break missingId;
      }

      id = R.id.tv_diamonds_discount;
      TextView tvDiamondsDiscount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDiamondsDiscount == null) {
        break missingId;
      }

      id = R.id.tv_newpack_title;
      TextView tvNewpackTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNewpackTitle == null) {
        break missingId;
      }

      id = R.id.tv_recharge;
      TextView tvRecharge = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRecharge == null) {
        break missingId;
      }

      id = R.id.tv_select_price;
      TextView tvSelectPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSelectPrice == null) {
        break missingId;
      }

      // The cast requires the outermost layout element to be a RelativeLayout. This is the block's
      // only normal exit, taken when all fourteen lookups succeed.
      return new DialogChargeCoinBinding((RelativeLayout) rootView, ivClose, ivCoinsPopTop,
          llBalance, llDiamondsBuy, llNewPack, multipleView, recyclerView, tvBalance, tvBalanceDes,
          tvCoinSelect, tvDiamondsDiscount, tvNewpackTitle, tvRecharge, tvSelectPrice);
    }
    // For example, if every view but tv_recharge is found, id is R.id.tv_recharge here and the
    // message ends in id/tv_recharge.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
