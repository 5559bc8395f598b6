/*
 * Holds the chat title bar's views, each looked up once by id under a root view and kept as a
 * typed final field. Only bind builds one, through the private constructor. It tries the ids one
 * after another, and the first that finds no view ends the labeled block and throws with that id's
 * resource name, so a binding never exists with a view missing. getRoot hands back the view given
 * to bind.
 */
package com.cb.bunchatimkit.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.cb.bunchatimkit.R;

/**
 * The chat's title bar (layout_chatting_bar): back, the peer's and the user's avatars with the
 * peer's online state, the intimacy value and bar, and the more button.
 */
public final class LayoutChattingBarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View btnBack;

  @NonNull
  public final View btnMore;

  @NonNull
  public final View centerInfoLayout;

  @NonNull
  public final View centerInfoLayout2;

  @NonNull
  public final View heartCurveView;

  @NonNull
  public final TextView intimateValueTv;

  @NonNull
  public final LottieAnimationView intimateValueView;

  @NonNull
  public final ImageView onlineStatusImg;

  @NonNull
  public final ImageView onlineStatusImg1;

  @NonNull
  public final ImageView selfAvatarImg;

  @NonNull
  public final ImageView userAvatarImg;

  @NonNull
  public final ImageView userAvatarImg1;

  private LayoutChattingBarBinding(@NonNull View rootView,
      @NonNull View btnBack,
      @NonNull View btnMore,
      @NonNull View centerInfoLayout,
      @NonNull View centerInfoLayout2,
      @NonNull View heartCurveView,
      @NonNull TextView intimateValueTv,
      @NonNull LottieAnimationView intimateValueView,
      @NonNull ImageView onlineStatusImg,
      @NonNull ImageView onlineStatusImg1,
      @NonNull ImageView selfAvatarImg,
      @NonNull ImageView userAvatarImg,
      @NonNull ImageView userAvatarImg1) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnMore = btnMore;
    this.centerInfoLayout = centerInfoLayout;
    this.centerInfoLayout2 = centerInfoLayout2;
    this.heartCurveView = heartCurveView;
    this.intimateValueTv = intimateValueTv;
    this.intimateValueView = intimateValueView;
    this.onlineStatusImg = onlineStatusImg;
    this.onlineStatusImg1 = onlineStatusImg1;
    this.selfAvatarImg = selfAvatarImg;
    this.userAvatarImg = userAvatarImg;
    this.userAvatarImg1 = userAvatarImg1;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the root given to bind, which can hold more than this bar.
    return rootView;
  }

  /** rootView is the screen that holds layout_chatting_bar (the activity's root), not the layout's own root. */
  @NonNull
  public static LayoutChattingBarBinding bind(@NonNull View rootView) {
    // Holds the id being tried, so after a break it still names the view that was missing.
    int id;
    // break missingId jumps past the return to the throw below, so reaching the return needs every
    // lookup to succeed.
    missingId: {
      id = R.id.btn_back;
      // A null here means no view with this id exists under rootView.
      View btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_more;
      View btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.center_info_layout;
      View centerInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (centerInfoLayout == null) {
        break missingId;
      }

      id = R.id.center_info_layout2;
      View centerInfoLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (centerInfoLayout2 == null) {
        break missingId;
      }

      id = R.id.heart_curve_view;
      View heartCurveView = ViewBindings.findChildViewById(rootView, id);
      if (heartCurveView == null) {
        break missingId;
      }

      id = R.id.intimate_value_tv;
      // The lookup's result is cast to the declared type. A view of another class under this id
      // throws ClassCastException instead of taking the missing path.
      TextView intimateValueTv = ViewBindings.findChildViewById(rootView, id);
      if (intimateValueTv == null) {
        break missingId;
      }

      id = R.id.intimate_value_view;
      // This is the same typed lookup: the view under intimate_value_view must be a
      // LottieAnimationView.
      LottieAnimationView intimateValueView = ViewBindings.findChildViewById(rootView, id);
      if (intimateValueView == null) {
        break missingId;
      }

      id = R.id.online_status_img;
      ImageView onlineStatusImg = ViewBindings.findChildViewById(rootView, id);
      if (onlineStatusImg == null) {
        break missingId;
      }

      id = R.id.online_status_img1;
      ImageView onlineStatusImg1 = ViewBindings.findChildViewById(rootView, id);
      if (onlineStatusImg1 == null) {
        break missingId;
      }

      id = R.id.self_avatar_img;
      ImageView selfAvatarImg = ViewBindings.findChildViewById(rootView, id);
      if (selfAvatarImg == null) {
        break missingId;
      }

      id = R.id.user_avatar_img;
      ImageView userAvatarImg = ViewBindings.findChildViewById(rootView, id);
      if (userAvatarImg == null) {
        break missingId;
      }

      id = R.id.user_avatar_img1;
      // This is the last lookup; past it every local is non-null.
      ImageView userAvatarImg1 = ViewBindings.findChildViewById(rootView, id);
      if (userAvatarImg1 == null) {
        break missingId;
      }

      return new LayoutChattingBarBinding(rootView, btnBack, btnMore, centerInfoLayout, centerInfoLayout2, heartCurveView, intimateValueTv, intimateValueView, onlineStatusImg, onlineStatusImg1, selfAvatarImg, userAvatarImg, userAvatarImg1);
    }
    // For example, with intimate_value_view absent, id still holds R.id.intimate_value_view. The
    // message names it, and none of the later ids are tried.
    String missingId = rootView.getResources().getResourceName(id);
    // It is thrown as a NullPointerException, so a screen lacking any of these views fails as soon
    // as bind runs.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
