/*
 * Holds typed references to layout_day_box_await: a FrameLayout root with an animation view, a
 * close button, the box image, a remaining-time text, a play-ad row, a progress bar with its text
 * and a no-thanks text. bind looks up these eight children in declaration order, stops at the
 * first missing one, and builds the holder only when all are present. The inflate overloads just
 * create the layout and delegate to bind.
 */
package com.cb.bunchatsignui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.cb.bunchatsignui.R;

/**
 * Binding for the daily box while it waits, and its ad-for-coins stage (layout_day_box_await).
 */
public final class LayoutDayBoxAwaitBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * LottieAnimationView comes from the Lottie library and is a View subclass that plays
   * animations.
   */
  @NonNull
  public final LottieAnimationView backLightImg;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final ImageView dayBoxImg;

  @NonNull
  public final TextView leftTimeTv;

  @NonNull
  public final LinearLayout llPlayAd;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView progressBarTv;

  @NonNull
  public final TextView tvNoThanks;

  /**
   * Private, and every field is final, so a binding never changes which views it refers to.
   */
  private LayoutDayBoxAwaitBinding(@NonNull FrameLayout rootView, @NonNull LottieAnimationView backLightImg, @NonNull ImageView closeBtn, @NonNull ImageView dayBoxImg, @NonNull TextView leftTimeTv, @NonNull LinearLayout llPlayAd, @NonNull ProgressBar progressBar, @NonNull TextView progressBarTv, @NonNull TextView tvNoThanks) {
    this.rootView = rootView;
    this.backLightImg = backLightImg;
    this.closeBtn = closeBtn;
    this.dayBoxImg = dayBoxImg;
    this.leftTimeTv = leftTimeTv;
    this.llPlayAd = llPlayAd;
    this.progressBar = progressBar;
    this.progressBarTv = progressBarTv;
    this.tvNoThanks = tvNoThanks;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDayBoxAwaitBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDayBoxAwaitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the layout's own root. Adding to parent
    // afterwards keeps bind working on that root.
    View root = inflater.inflate(R.layout.layout_day_box_await, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDayBoxAwaitBinding bind(@NonNull View rootView) {
    int id;
    // Eight lookups share one labelled block. Each sets id first, and a null breaks out so that
    // the code below reports that ID.
    missingId: {
      id = R.id.back_light_img;
      LottieAnimationView backLightImg = ViewBindings.findChildViewById(rootView, id);
      if (backLightImg == null) {
        break missingId;
      }

      // IDs such as close_btn and progress_bar also appear in the ad dialogs. findChildViewById
      // searches only beneath this root, so the shared names do not clash.
      id = R.id.close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.day_box_img;
      ImageView dayBoxImg = ViewBindings.findChildViewById(rootView, id);
      if (dayBoxImg == null) {
        break missingId;
      }

      id = R.id.left_time_tv;
      TextView leftTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (leftTimeTv == null) {
        break missingId;
      }

      id = R.id.ll_play_ad;
      LinearLayout llPlayAd = ViewBindings.findChildViewById(rootView, id);
      if (llPlayAd == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_bar_tv;
      TextView progressBarTv = ViewBindings.findChildViewById(rootView, id);
      if (progressBarTv == null) {
        break missingId;
      }

      id = R.id.tv_no_thanks;
      TextView tvNoThanks = ViewBindings.findChildViewById(rootView, id);
      if (tvNoThanks == null) {
        break missingId;
      }

      // Reached only when all eight views exist. The cast requires the layout's root to be a
      // FrameLayout.
      return new LayoutDayBoxAwaitBinding((FrameLayout) rootView, backLightImg, closeBtn, dayBoxImg, leftTimeTv, llPlayAd, progressBar, progressBarTv, tvNoThanks);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout missing ll_play_ad throws with that name, and the lookups after it
    // never run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
