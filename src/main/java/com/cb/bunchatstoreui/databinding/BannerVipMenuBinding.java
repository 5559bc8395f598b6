/*
 * Holds typed references to the views of the banner_vip_menu layout, so callers reach them without
 * looking each one up. Either inflate variant builds the layout and hands its root to bind. bind
 * looks up seventeen child views by ID in a fixed order and stops at the first one that is absent.
 * An instance exists only once every lookup has succeeded, so each public field points at a view
 * in the same tree that getRoot returns. A missing view instead ends in a NullPointerException
 * naming its ID.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.cb.bunchatstoreui.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class BannerVipMenuBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the outer view that bind was called on,
   * not one of the children found by ID.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The three animation fields are Lottie views; nothing here starts or configures playback, so
   * that is left to callers.
   */
  @NonNull
  public final LottieAnimationView icCallLottie;

  @NonNull
  public final LottieAnimationView icTopLottie;

  @NonNull
  public final LottieAnimationView icTopLottieFirst;

  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final RoundedImageView ivAvatar1Right;

  @NonNull
  public final RoundedImageView ivAvatar2Right;

  @NonNull
  public final RoundedImageView ivAvatarBg;

  @NonNull
  public final RoundedImageView ivAvatarBg1Right;

  @NonNull
  public final RoundedImageView ivAvatarBg2Right;

  /**
   * llAvatar, llAvatar1 and llAvatar2 are RelativeLayouts despite the ll prefix, while llBanner
   * below is a LinearLayout, so the prefix says nothing about the type.
   */
  @NonNull
  public final RelativeLayout llAvatar;

  @NonNull
  public final RelativeLayout llAvatar1;

  @NonNull
  public final RelativeLayout llAvatar2;

  @NonNull
  public final LinearLayout llBanner;

  @NonNull
  public final RelativeLayout llCall;

  @NonNull
  public final ImageView topPic;

  @NonNull
  public final TextView tvIntroduction;

  @NonNull
  public final TextView tvTitle;

  private BannerVipMenuBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView icCallLottie, @NonNull LottieAnimationView icTopLottie,
      @NonNull LottieAnimationView icTopLottieFirst, @NonNull RoundedImageView ivAvatar,
      @NonNull RoundedImageView ivAvatar1Right, @NonNull RoundedImageView ivAvatar2Right,
      @NonNull RoundedImageView ivAvatarBg, @NonNull RoundedImageView ivAvatarBg1Right,
      @NonNull RoundedImageView ivAvatarBg2Right, @NonNull RelativeLayout llAvatar,
      @NonNull RelativeLayout llAvatar1, @NonNull RelativeLayout llAvatar2,
      @NonNull LinearLayout llBanner, @NonNull RelativeLayout llCall, @NonNull ImageView topPic,
      @NonNull TextView tvIntroduction, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.icCallLottie = icCallLottie;
    this.icTopLottie = icTopLottie;
    this.icTopLottieFirst = icTopLottieFirst;
    this.ivAvatar = ivAvatar;
    this.ivAvatar1Right = ivAvatar1Right;
    this.ivAvatar2Right = ivAvatar2Right;
    this.ivAvatarBg = ivAvatarBg;
    this.ivAvatarBg1Right = ivAvatarBg1Right;
    this.ivAvatarBg2Right = ivAvatarBg2Right;
    this.llAvatar = llAvatar;
    this.llAvatar1 = llAvatar1;
    this.llAvatar2 = llAvatar2;
    this.llBanner = llBanner;
    this.llCall = llCall;
    this.topPic = topPic;
    this.tvIntroduction = tvIntroduction;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same object given to bind, typed as RelativeLayout so callers need no cast.
    return rootView;
  }

  @NonNull
  public static BannerVipMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container until some caller adds it to
    // one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerVipMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToParent to false lets the inflater build layout params
    // suited to parent's type without adding the view yet.
    View root = inflater.inflate(R.layout.banner_vip_menu, parent, false);
    // Precondition: parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the view is attached, so a failed lookup throws with the root already
    // inside parent.
    return bind(root);
  }

  @NonNull
  public static BannerVipMenuBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block and set before each lookup, so after a break it still
    // holds the ID that was not found.
    int id;
    missingId: {
      id = R.id.ic_call_lottie;
      // findChildViewById searches the views under rootView. A view that has this ID but another
      // class fails at the cast with ClassCastException instead of taking the missing-ID path.
      LottieAnimationView icCallLottie = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (icCallLottie == null) {
        // The break skips every later lookup. For example, if ic_call_lottie is found but
        // ic_top_lottie is not, the block ends with id equal to R.id.ic_top_lottie.
        break missingId;
      }

      id = R.id.ic_top_lottie;
      LottieAnimationView icTopLottie = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (icTopLottie == null) {
        break missingId;
      }

      id = R.id.ic_top_lottie_first;
      LottieAnimationView icTopLottieFirst = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (icTopLottieFirst == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      RoundedImageView ivAvatar = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_avatar1_right;
      RoundedImageView ivAvatar1Right = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar1Right == null) {
        break missingId;
      }

      id = R.id.iv_avatar2_right;
      RoundedImageView ivAvatar2Right = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar2Right == null) {
        break missingId;
      }

      id = R.id.iv_avatar_bg;
      RoundedImageView ivAvatarBg = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarBg == null) {
        break missingId;
      }

      id = R.id.iv_avatar_bg1_right;
      RoundedImageView ivAvatarBg1Right = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarBg1Right == null) {
        break missingId;
      }

      id = R.id.iv_avatar_bg2_right;
      RoundedImageView ivAvatarBg2Right = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarBg2Right == null) {
        break missingId;
      }

      id = R.id.ll_avatar;
      RelativeLayout llAvatar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (llAvatar == null) {
        break missingId;
      }

      id = R.id.ll_avatar1;
      RelativeLayout llAvatar1 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (llAvatar1 == null) {
        break missingId;
      }

      id = R.id.ll_avatar2;
      RelativeLayout llAvatar2 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (llAvatar2 == null) {
        break missingId;
      }

      id = R.id.ll_banner;
      LinearLayout llBanner = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llBanner == null) {
        break missingId;
      }

      id = R.id.ll_call;
      RelativeLayout llCall = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (llCall == null) {
        break missingId;
      }

      id = R.id.topPic;
      ImageView topPic = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (topPic == null) {
        break missingId;
      }

      id = R.id.tv_introduction;
      TextView tvIntroduction = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIntroduction == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's outermost element to be a RelativeLayout; calling bind on a
      // root of any other type throws ClassCastException.
      return new BannerVipMenuBinding((RelativeLayout) rootView, icCallLottie, icTopLottie,
          icTopLottieFirst, ivAvatar, ivAvatar1Right, ivAvatar2Right, ivAvatarBg, ivAvatarBg1Right,
          ivAvatarBg2Right, llAvatar, llAvatar1, llAvatar2, llBanner, llCall, topPic,
          tvIntroduction, tvTitle);
    }
    // Reached only through a break. getResourceName turns the integer ID into a package:type/entry
    // name for the message, and it throws Resources.NotFoundException if these resources do not
    // know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
