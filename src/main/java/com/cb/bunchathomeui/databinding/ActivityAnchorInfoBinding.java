/*
 * Holds typed references to the profile page's views so callers need no findViewById. There is no
 * inflate method, so the caller inflates the layout itself and passes its root to bind. bind looks
 * up each required id below that root in a fixed order. Either all eight views are found and one
 * binding is built, or the first missing id stops the lookup and is named in a
 * NullPointerException.
 */
package com.cb.bunchathomeui.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.cb.bunchathomeui.R;

/**
 * Binds activity_anchor_info: the scrolling content and the top and bottom bars of the anchor's
 * profile page.
 */
public final class ActivityAnchorInfoBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to FrameLayout; getRoot returns it, and every other field was
   * found beneath it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout anchorBottomLayout;

  @NonNull
  public final TextView btnStartMessage;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivOnlineStatus;

  @NonNull
  public final ImageView ivReport;

  @NonNull
  public final LottieAnimationView lottieViewCall;

  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * Private, so bind is the only way to build a binding, and a binding exists only when every
   * field holds a found view.
   */
  private ActivityAnchorInfoBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout anchorBottomLayout, @NonNull TextView btnStartMessage,
      @NonNull ImageView ivBack, @NonNull ImageView ivLike, @NonNull ImageView ivOnlineStatus,
      @NonNull ImageView ivReport, @NonNull LottieAnimationView lottieViewCall,
      @NonNull NestedScrollView nestedScrollView) {
    this.rootView = rootView;
    this.anchorBottomLayout = anchorBottomLayout;
    this.btnStartMessage = btnStartMessage;
    this.ivBack = ivBack;
    this.ivLike = ivLike;
    this.ivOnlineStatus = ivOnlineStatus;
    this.ivReport = ivReport;
    this.lottieViewCall = lottieViewCall;
    this.nestedScrollView = nestedScrollView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAnchorInfoBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup jumps out of this labeled block to the error code below. Because id always
    // holds the last id tried, after a break it names exactly the missing view.
    missingId: {
      id = R.id.anchorBottomLayout;
      LinearLayout anchorBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (anchorBottomLayout == null) {
        break missingId;
      }

      id = R.id.btnStartMessage;
      TextView btnStartMessage = ViewBindings.findChildViewById(rootView, id);
      if (btnStartMessage == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivLike;
      ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.ivOnlineStatus;
      ImageView ivOnlineStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivOnlineStatus == null) {
        break missingId;
      }

      id = R.id.ivReport;
      ImageView ivReport = ViewBindings.findChildViewById(rootView, id);
      if (ivReport == null) {
        break missingId;
      }

      id = R.id.lottieViewCall;
      LottieAnimationView lottieViewCall = ViewBindings.findChildViewById(rootView, id);
      if (lottieViewCall == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast throws ClassCastException if the
      // given root is not a FrameLayout.
      return new ActivityAnchorInfoBinding((FrameLayout) rootView, anchorBottomLayout,
          btnStartMessage, ivBack, ivLike, ivOnlineStatus, ivReport, lottieViewCall, nestedScrollView);
    }
    // getResourceName turns the numeric id into its full package:type/name form. For example, if
    // only ivLike is absent, the first four lookups succeed and the message ends with ivLike's
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
