/*
 * Keeps typed references to the ten views of the VIP purchase screen layout, such as the banner,
 * its CircleIndicator, the user info area, the continue button and the list of plans. Both inflate
 * overloads build the view tree and call bind. bind finds each ID in order and only builds the
 * object when all ten are present. Otherwise it throws a NullPointerException naming the first ID
 * that was not found. The root of the tree is a ConstraintLayout and is returned by getRoot.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.bunchatstoreui.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

/**
 * Built only through bind, so each public field refers to a view that exists in the tree.
 */
public final class ActivityVipPurchageBinding implements ViewBinding {
  /**
   * The root view of this binding, which is always a {@link ConstraintLayout}.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so callers needing a concrete widget type must cast it themselves.
   */
  @NonNull
  public final View animView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final CircleIndicator circleIndicater;

  @NonNull
  public final TextView continueBtn;

  @NonNull
  public final RoundedImageView ivImageVipAvatar;

  @NonNull
  public final ImageView ivVipTopBg;

  @NonNull
  public final LinearLayout llUserInfo;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final RecyclerView vipRecycler;

  /**
   * Private, so the only way to get an instance is through the checked lookups in bind.
   */
  private ActivityVipPurchageBinding(@NonNull ConstraintLayout rootView, @NonNull View animView,
      @NonNull Banner banner, @NonNull CircleIndicator circleIndicater,
      @NonNull TextView continueBtn, @NonNull RoundedImageView ivImageVipAvatar,
      @NonNull ImageView ivVipTopBg, @NonNull LinearLayout llUserInfo, @NonNull TextView tvDate,
      @NonNull TextView tvName, @NonNull RecyclerView vipRecycler) {
    this.rootView = rootView;
    this.animView = animView;
    this.banner = banner;
    this.circleIndicater = circleIndicater;
    this.continueBtn = continueBtn;
    this.ivImageVipAvatar = ivImageVipAvatar;
    this.ivVipTopBg = ivVipTopBg;
    this.llUserInfo = llUserInfo;
    this.tvDate = tvDate;
    this.tvName = tvName;
    this.vipRecycler = vipRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout that bind received. The caller hands it to the activity or
    // container that shows it.
    return rootView;
  }

  @NonNull
  public static ActivityVipPurchageBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so only the layout is built.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipPurchageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so root is the layout's own top view and
    // not the parent. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_vip_purchage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipPurchageBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so it always names the view being searched for at the moment of
    // a break.
    int id;
    // Lookups run in a fixed order. The first null jumps past the return straight to the error,
    // and the later IDs are not searched.
    missingId: {
      id = R.id.anim_view;
      // findChildViewById searches below rootView and returns null when no view there has this ID.
      View animView = ViewBindings.findChildViewById(rootView, id);
      if (animView == null) {
        break missingId;
      }

      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.circleIndicater;
      CircleIndicator circleIndicater = ViewBindings.findChildViewById(rootView, id);
      if (circleIndicater == null) {
        break missingId;
      }

      id = R.id.continue_btn;
      TextView continueBtn = ViewBindings.findChildViewById(rootView, id);
      if (continueBtn == null) {
        break missingId;
      }

      id = R.id.iv_image_vip_avatar;
      RoundedImageView ivImageVipAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivImageVipAvatar == null) {
        break missingId;
      }

      id = R.id.iv_vip_top_bg;
      ImageView ivVipTopBg = ViewBindings.findChildViewById(rootView, id);
      if (ivVipTopBg == null) {
        break missingId;
      }

      id = R.id.ll_user_info;
      LinearLayout llUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (llUserInfo == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.vip_recycler;
      RecyclerView vipRecycler = ViewBindings.findChildViewById(rootView, id);
      if (vipRecycler == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, the root type of this layout. The found views are
      // passed in the constructor's parameter order.
      return new ActivityVipPurchageBinding((ConstraintLayout) rootView, animView, banner,
          circleIndicater, continueBtn, ivImageVipAvatar, ivVipTopBg, llUserInfo, tvDate, tvName,
          vipRecycler);
    }
    // getResourceName gives the readable name of the failed ID, for example
    // "com.cb.bunchatstoreui:id/banner".
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first absent ID is named, so after fixing it another missing view may still be
    // reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
