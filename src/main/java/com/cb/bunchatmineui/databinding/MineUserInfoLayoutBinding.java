/*
 * Binds the user-info header, which is inflated straight into a caller's container, and that
 * container is the binding's root. inflate attaches the layout to parent and then runs bind on
 * parent. bind resolves twelve children, including avatar images, level and VIP views, name and id
 * texts, and a login view. Any absent id stops the search and throws, so a returned binding has
 * every field non-null.
 */
package com.cb.bunchatmineui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.bunchatmineui.R;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.Objects;

public final class MineUserInfoLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView btnSocialLogin;

  @NonNull
  public final RoundedImageView ivAvatarBg;

  @NonNull
  public final ImageView ivEditUser;

  @NonNull
  public final ImageView ivLevelBg1;

  @NonNull
  public final ImageView ivLoginUser;

  @NonNull
  public final RoundedImageView ivUserAvatar;

  /**
   * Each lookup's result is cast to the field's declared type, so the view found under iv_vip_tag
   * must be an AppCompatImageView, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatImageView ivVipTag;

  @NonNull
  public final LinearLayout llName;

  /**
   * Found by id among the root's descendants. It is a child RelativeLayout, distinct from the view
   * getRoot returns.
   */
  @NonNull
  public final RelativeLayout mineUserInfoLayout;

  /**
   * As with ivVipTag, the view under tv_level must be an AppCompatTextView for the cast in bind to
   * succeed.
   */
  @NonNull
  public final AppCompatTextView tvLevel;

  @NonNull
  public final TextView tvUserId;

  @NonNull
  public final TextView tvUserName;

  private MineUserInfoLayoutBinding(@NonNull View rootView, @NonNull TextView btnSocialLogin,
      @NonNull RoundedImageView ivAvatarBg, @NonNull ImageView ivEditUser,
      @NonNull ImageView ivLevelBg1, @NonNull ImageView ivLoginUser,
      @NonNull RoundedImageView ivUserAvatar, @NonNull AppCompatImageView ivVipTag,
      @NonNull LinearLayout llName, @NonNull RelativeLayout mineUserInfoLayout,
      @NonNull AppCompatTextView tvLevel, @NonNull TextView tvUserId,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.btnSocialLogin = btnSocialLogin;
    this.ivAvatarBg = ivAvatarBg;
    this.ivEditUser = ivEditUser;
    this.ivLevelBg1 = ivLevelBg1;
    this.ivLoginUser = ivLoginUser;
    this.ivUserAvatar = ivUserAvatar;
    this.ivVipTag = ivVipTag;
    this.llName = llName;
    this.mineUserInfoLayout = mineUserInfoLayout;
    this.tvLevel = tvLevel;
    this.tvUserId = tvUserId;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MineUserInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected with the message "parent" before inflation, because the views are
    // attached directly to it.
    Objects.requireNonNull(parent, "parent");
    // Attaches the views to parent. A second call on the same parent adds duplicate ids, and bind
    // would still pick the first match in child order.
    inflater.inflate(R.layout.mine_user_info_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static MineUserInfoLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // A break exits with id holding the failed lookup. For example, a missing iv_vip_tag comes
    // after six successful lookups, and the throw reports R.id.iv_vip_tag.
    missingId: {
      id = R.id.btn_social_login;
      TextView btnSocialLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnSocialLogin == null) {
        break missingId;
      }

      id = R.id.iv_avatar_bg;
      RoundedImageView ivAvatarBg = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarBg == null) {
        break missingId;
      }

      id = R.id.iv_edit_user;
      ImageView ivEditUser = ViewBindings.findChildViewById(rootView, id);
      if (ivEditUser == null) {
        break missingId;
      }

      id = R.id.iv_level_bg1;
      ImageView ivLevelBg1 = ViewBindings.findChildViewById(rootView, id);
      if (ivLevelBg1 == null) {
        break missingId;
      }

      id = R.id.iv_login_user;
      ImageView ivLoginUser = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginUser == null) {
        break missingId;
      }

      id = R.id.iv_user_avatar;
      RoundedImageView ivUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.iv_vip_tag;
      AppCompatImageView ivVipTag = ViewBindings.findChildViewById(rootView, id);
      if (ivVipTag == null) {
        break missingId;
      }

      id = R.id.ll_name;
      LinearLayout llName = ViewBindings.findChildViewById(rootView, id);
      if (llName == null) {
        break missingId;
      }

      id = R.id.mine_user_info_layout;
      RelativeLayout mineUserInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (mineUserInfoLayout == null) {
        break missingId;
      }

      id = R.id.tv_level;
      AppCompatTextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tv_user_id;
      TextView tvUserId = ViewBindings.findChildViewById(rootView, id);
      if (tvUserId == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // Runs only after all twelve lookups succeeded. The arguments follow the constructor's
      // order, where several TextView and ImageView parameters could be swapped without a compile
      // error.
      return new MineUserInfoLayoutBinding(rootView, btnSocialLogin, ivAvatarBg, ivEditUser,
          ivLevelBg1, ivLoginUser, ivUserAvatar, ivVipTag, llName, mineUserInfoLayout, tvLevel,
          tvUserId, tvUserName);
    }
    // Converts the integer id to its package:id/entry name so the message identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
