/*
 * Binds the dialog_charge_willingness_vip layout, resolving twelve required child views under its
 * ConstraintLayout root into public final fields. The inflate overloads produce the view tree and
 * bind does the lookups, so one bind call replaces scattered searches and fails at once if the
 * layout lacks any expected id. Instances are immutable and created only by bind.
 */
package com.cb.bunchatstoreui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.bunchatstoreui.R;

public final class DialogChargeWillingnessVipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View animView;

  @NonNull
  public final TextView btnSend;

  /**
   * clMain is a ConstraintLayout nested under the root and is a different view from the one
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ImageView ivChatTopBg;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llPrice;

  @NonNull
  public final TextView tvBouns;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvNormalPrice;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPricePre;

  /**
   * Despite its name, tvVipTitle is an AppCompatImageView, so TextView methods such as setText are
   * not available on it.
   */
  @NonNull
  public final AppCompatImageView tvVipTitle;

  private DialogChargeWillingnessVipBinding(@NonNull ConstraintLayout rootView,
      @NonNull View animView, @NonNull TextView btnSend, @NonNull ConstraintLayout clMain,
      @NonNull ImageView ivChatTopBg, @NonNull ImageView ivClose, @NonNull LinearLayout llPrice,
      @NonNull TextView tvBouns, @NonNull TextView tvDiscount, @NonNull TextView tvNormalPrice,
      @NonNull TextView tvPrice, @NonNull TextView tvPricePre,
      @NonNull AppCompatImageView tvVipTitle) {
    this.rootView = rootView;
    this.animView = animView;
    this.btnSend = btnSend;
    this.clMain = clMain;
    this.ivChatTopBg = ivChatTopBg;
    this.ivClose = ivClose;
    this.llPrice = llPrice;
    this.tvBouns = tvBouns;
    this.tvDiscount = tvDiscount;
    this.tvNormalPrice = tvNormalPrice;
    this.tvPrice = tvPrice;
    this.tvPricePre = tvPricePre;
    this.tvVipTitle = tvVipTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChargeWillingnessVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChargeWillingnessVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_charge_willingness_vip, parent, false);
    // attachToParent true with a null parent fails here with NullPointerException; @Nullable on
    // parent holds only when attachToParent is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChargeWillingnessVipBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each step assigns id before searching, so when a lookup fails, id already names the view
      // that was not found.
      id = R.id.anim_view;
      View animView = ViewBindings.findChildViewById(rootView, id);
      if (animView == null) {
        break missingId;
      }

      id = R.id.btnSend;
      TextView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.cl_main;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      id = R.id.ivChatTopBg;
      ImageView ivChatTopBg = ViewBindings.findChildViewById(rootView, id);
      if (ivChatTopBg == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_price;
      LinearLayout llPrice = ViewBindings.findChildViewById(rootView, id);
      if (llPrice == null) {
        break missingId;
      }

      id = R.id.tv_bouns;
      TextView tvBouns = ViewBindings.findChildViewById(rootView, id);
      if (tvBouns == null) {
        break missingId;
      }

      id = R.id.tvDiscount;
      TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tvNormalPrice;
      TextView tvNormalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvNormalPrice == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvPrice_pre;
      TextView tvPricePre = ViewBindings.findChildViewById(rootView, id);
      if (tvPricePre == null) {
        break missingId;
      }

      id = R.id.tvVipTitle;
      // findChildViewById is generic and the cast happens at this assignment, so a view with this
      // id of another type raises ClassCastException instead of the missing-view error.
      AppCompatImageView tvVipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVipTitle == null) {
        break missingId;
      }

      return new DialogChargeWillingnessVipBinding((ConstraintLayout) rootView, animView, btnSend,
          clMain, ivChatTopBg, ivClose, llPrice, tvBouns, tvDiscount, tvNormalPrice, tvPrice,
          tvPricePre, tvVipTitle);
    }
    // getResourceName turns the numeric id into a readable name; for example, if tvPrice_pre is
    // absent the message names it and tvVipTitle is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
