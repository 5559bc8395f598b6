/*
 * Binds the activity_video_recommend layout, rooted in a ConstraintLayout, to two ImageViews, a
 * LinearLayout, a LottieAnimationView, a SmartRefreshLayout, two TextViews and a ViewPager2.
 * inflate loads the layout, and bind fills every field, taking cslRoot from the root itself and
 * finding the other eight children by id. If any child is missing, bind throws a
 * NullPointerException naming it, so a returned binding never has a null field.
 */
package com.cb.bunchatimkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.cb.bunchatimkit.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityVideoRecommendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, because bind assigns the cast root to it directly.
   */
  @NonNull
  public final ConstraintLayout cslRoot;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final LinearLayout llNewGuide;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvHistoryRecommend;

  @NonNull
  public final TextView tvRecommend;

  @NonNull
  public final ViewPager2 viewPager2;

  private ActivityVideoRecommendBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cslRoot, @NonNull ImageView ivBack, @NonNull ImageView ivMore,
      @NonNull LinearLayout llNewGuide, @NonNull LottieAnimationView lottieView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView tvHistoryRecommend,
      @NonNull TextView tvRecommend, @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.cslRoot = cslRoot;
    this.ivBack = ivBack;
    this.ivMore = ivMore;
    this.llNewGuide = llNewGuide;
    this.lottieView = lottieView;
    this.refreshLayout = refreshLayout;
    this.tvHistoryRecommend = tvHistoryRecommend;
    this.tvRecommend = tvRecommend;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while inflating, and the attach is done separately below,
    // so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_video_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoRecommendBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that finds nothing breaks out of this block, skipping the return and falling
    // through to the throw.
    missingId: {
      // cslRoot comes from casting the root rather than a lookup, so it never breaks out. A root
      // that is not a ConstraintLayout throws ClassCastException before any id is checked.
      ConstraintLayout cslRoot = (ConstraintLayout) rootView;

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.llNewGuide;
      LinearLayout llNewGuide = ViewBindings.findChildViewById(rootView, id);
      if (llNewGuide == null) {
        break missingId;
      }

      id = R.id.lottieView;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tvHistoryRecommend;
      TextView tvHistoryRecommend = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryRecommend == null) {
        break missingId;
      }

      id = R.id.tvRecommend;
      TextView tvRecommend = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommend == null) {
        break missingId;
      }

      id = R.id.viewPager2;
      // Checked last: if only viewPager2 is absent, the seven earlier views are found and then
      // discarded, and the message names viewPager2.
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as cslRoot.
      return new ActivityVideoRecommendBinding((ConstraintLayout) rootView, cslRoot, ivBack, ivMore,
          llNewGuide, lottieView, refreshLayout, tvHistoryRecommend, tvRecommend, viewPager2);
    }
    // id still holds the last id tried, which is the one that failed, and its resource name is
    // added to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
