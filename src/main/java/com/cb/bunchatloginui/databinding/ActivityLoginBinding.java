/*
 * View binding for the login layout. inflate builds the view tree, and bind resolves every
 * required child by its id into a final field. The login screen then reaches its buttons, the
 * logo, the video player and the policy text without lookups of its own. Once construction
 * succeeds every field is non-null, because bind throws before building the object if any child is
 * absent.
 */
package com.cb.bunchatloginui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.bunchatloginui.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView ivFbLogin;

  @NonNull
  public final TextView ivGoogleLogin;

  @NonNull
  public final ImageView ivLoginLogo;

  @NonNull
  public final TextView ivVisitorLogin;

  @NonNull
  public final StandardGSYVideoPlayer loginVideo;

  @NonNull
  public final TextView tvPasswordLogin;

  @NonNull
  public final TextView tvPolicy;

  private ActivityLoginBinding(@NonNull FrameLayout rootView, @NonNull TextView ivFbLogin,
      @NonNull TextView ivGoogleLogin, @NonNull ImageView ivLoginLogo,
      @NonNull TextView ivVisitorLogin, @NonNull StandardGSYVideoPlayer loginVideo,
      @NonNull TextView tvPasswordLogin, @NonNull TextView tvPolicy) {
    this.rootView = rootView;
    this.ivFbLogin = ivFbLogin;
    this.ivGoogleLogin = ivGoogleLogin;
    this.ivLoginLogo = ivLoginLogo;
    this.ivVisitorLogin = ivVisitorLogin;
    this.loginVideo = loginVideo;
    this.tvPasswordLogin = tvPasswordLogin;
    this.tvPolicy = tvPolicy;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and added by hand, so inflate returns the layout
    // root rather than the parent. Passing attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it names the view that was missing.
    int id;
    // Each lookup breaks out of this labelled block at the first missing child. Reaching the
    // return means all seven children were found.
    missingId: {
      id = R.id.iv_fb_login;
      TextView ivFbLogin = ViewBindings.findChildViewById(rootView, id);
      if (ivFbLogin == null) {
        break missingId;
      }

      id = R.id.iv_google_login;
      TextView ivGoogleLogin = ViewBindings.findChildViewById(rootView, id);
      if (ivGoogleLogin == null) {
        break missingId;
      }

      id = R.id.iv_login_logo;
      ImageView ivLoginLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginLogo == null) {
        break missingId;
      }

      id = R.id.iv_visitor_login;
      TextView ivVisitorLogin = ViewBindings.findChildViewById(rootView, id);
      if (ivVisitorLogin == null) {
        break missingId;
      }

      id = R.id.login_video;
      StandardGSYVideoPlayer loginVideo = ViewBindings.findChildViewById(rootView, id);
      if (loginVideo == null) {
        break missingId;
      }

      id = R.id.tv_password_login;
      TextView tvPasswordLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordLogin == null) {
        break missingId;
      }

      id = R.id.tv_policy;
      TextView tvPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPolicy == null) {
        break missingId;
      }

      return new ActivityLoginBinding((FrameLayout) rootView, ivFbLogin, ivGoogleLogin,
          ivLoginLogo, ivVisitorLogin, loginVideo, tvPasswordLogin, tvPolicy);
    }
    // The full resource name of the missing id goes into the message, and the exception stops
    // construction.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
