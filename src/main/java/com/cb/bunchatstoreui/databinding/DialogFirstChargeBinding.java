/*
 * Holds typed references to the eleven required views of the dialog_first_charge layout, whose
 * root is a ConstraintLayout. inflate turns the layout resource into views and optionally adds
 * them to a parent, then bind resolves each id in turn and builds the binding. A missing id stops
 * bind with a NullPointerException naming that id, so a broken layout fails when the binding is
 * created rather than at a later field access.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.bunchatstoreui.R;

public final class DialogFirstChargeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final TextView buyBtn;

  /**
   * Unlike the ImageView close controls of the other charge dialogs, closeBtn here is a TextView.
   */
  @NonNull
  public final TextView closeBtn;

  /**
   * cslRealContent is an inner ConstraintLayout, separate from the root returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout cslRealContent;

  @NonNull
  public final TextView discountPriceTv;

  @NonNull
  public final TextView giveProductTv;

  @NonNull
  public final ImageView ivWholeBg;

  @NonNull
  public final TextView originPriceTv;

  @NonNull
  public final LinearLayout productLayout;

  @NonNull
  public final TextView productTv;

  @NonNull
  public final ImageView topImg;

  /**
   * Private, so bind is the only way to get an instance, and bind calls this only after all eleven
   * lookups have succeeded.
   */
  private DialogFirstChargeBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout bottomLayout, @NonNull TextView buyBtn, @NonNull TextView closeBtn,
      @NonNull ConstraintLayout cslRealContent, @NonNull TextView discountPriceTv,
      @NonNull TextView giveProductTv, @NonNull ImageView ivWholeBg, @NonNull TextView originPriceTv,
      @NonNull LinearLayout productLayout, @NonNull TextView productTv,
      @NonNull ImageView topImg) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.buyBtn = buyBtn;
    this.closeBtn = closeBtn;
    this.cslRealContent = cslRealContent;
    this.discountPriceTv = discountPriceTv;
    this.giveProductTv = giveProductTv;
    this.ivWholeBg = ivWholeBg;
    this.originPriceTv = originPriceTv;
    this.productLayout = productLayout;
    this.productTv = productTv;
    this.topImg = topImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFirstChargeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent LayoutParams and no attaching, so the
    // caller must place getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFirstChargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_first_charge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the same layout root whether or not it was attached, because the inflater was
    // told never to attach.
    return bind(root);
  }

  @NonNull
  public static DialogFirstChargeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.bottom_layout;
      RelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.buy_btn;
      TextView buyBtn = ViewBindings.findChildViewById(rootView, id);
      if (buyBtn == null) {
        break missingId;
      }

      id = R.id.close_btn;
      TextView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.cslRealContent;
      ConstraintLayout cslRealContent = ViewBindings.findChildViewById(rootView, id);
      if (cslRealContent == null) {
        break missingId;
      }

      id = R.id.discount_price_tv;
      TextView discountPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (discountPriceTv == null) {
        break missingId;
      }

      id = R.id.give_product_tv;
      TextView giveProductTv = ViewBindings.findChildViewById(rootView, id);
      if (giveProductTv == null) {
        break missingId;
      }

      id = R.id.ivWholeBg;
      ImageView ivWholeBg = ViewBindings.findChildViewById(rootView, id);
      if (ivWholeBg == null) {
        break missingId;
      }

      id = R.id.origin_price_tv;
      TextView originPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (originPriceTv == null) {
        break missingId;
      }

      id = R.id.product_layout;
      LinearLayout productLayout = ViewBindings.findChildViewById(rootView, id);
      if (productLayout == null) {
        break missingId;
      }

      id = R.id.product_tv;
      TextView productTv = ViewBindings.findChildViewById(rootView, id);
      if (productTv == null) {
        break missingId;
      }

      id = R.id.top_img;
      ImageView topImg = ViewBindings.findChildViewById(rootView, id);
      if (topImg == null) {
        break missingId;
      }

      // Arguments must follow the constructor's order; several are TextViews, so swapping two
      // would still compile and bind the wrong views to the fields.
      return new DialogFirstChargeBinding((ConstraintLayout) rootView, bottomLayout, buyBtn,
          closeBtn, cslRealContent, discountPriceTv, giveProductTv, ivWholeBg, originPriceTv,
          productLayout, productTv, topImg);
    }
    // For example, a layout without origin_price_tv fails after seven successful lookups, and the
    // message names origin_price_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
