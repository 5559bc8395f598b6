/*
 * Binds the bottom bar's seven views, which are inflated straight into a parent. inflate adds the
 * layout's children to parent and then binds against parent itself. The views are therefore looked
 * up among parent's descendants, and getRoot returns that parent. Lookups go in field order, and
 * the first missing id ends in a NullPointerException that names it.
 */
package com.cb.bunchathomeui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.cb.bunchathomeui.R;

/**
 * Binding for main_bottom_layout, a merge layout: its views live in the including parent, which is
 * the root passed to bind.
 */
public final class MainBottomLayoutBinding implements ViewBinding {
  /**
   * The parent the layout was inflated into, or whatever root bind received; not a view this
   * layout creates.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LottieAnimationView lottieViewHome;

  @NonNull
  public final LottieAnimationView lottieViewMessage;

  @NonNull
  public final LottieAnimationView lottieViewMine;

  @NonNull
  public final RelativeLayout rlHome;

  @NonNull
  public final RelativeLayout rlMessage;

  @NonNull
  public final RelativeLayout rlMine;

  @NonNull
  public final TextView tvNewMessageCount;

  private MainBottomLayoutBinding(@NonNull View rootView, @NonNull LottieAnimationView lottieViewHome,
      @NonNull LottieAnimationView lottieViewMessage, @NonNull LottieAnimationView lottieViewMine,
      @NonNull RelativeLayout rlHome, @NonNull RelativeLayout rlMessage,
      @NonNull RelativeLayout rlMine, @NonNull TextView tvNewMessageCount) {
    this.rootView = rootView;
    this.lottieViewHome = lottieViewHome;
    this.lottieViewMessage = lottieViewMessage;
    this.lottieViewMine = lottieViewMine;
    this.rlHome = rlHome;
    this.rlMessage = rlMessage;
    this.rlMine = rlMine;
    this.tvNewMessageCount = tvNewMessageCount;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * parent is required, not nullable as in the activity bindings, because a merge layout has no
   * root of its own and must be inflated into one.
   */
  @NonNull
  public static MainBottomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The two-argument inflate attaches to parent, which a merge layout needs. Calling it twice on
    // the same parent adds a second set of children.
    inflater.inflate(R.layout.main_bottom_layout, parent);
    // Binds against parent rather than the inflated result, since the views now sit directly in
    // parent.
    return bind(parent);
  }

  @NonNull
  public static MainBottomLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id holds the id just searched, so a break leaves it naming the missing view.
    missingId: {
      id = R.id.lottie_view_home;
      LottieAnimationView lottieViewHome = ViewBindings.findChildViewById(rootView, id);
      if (lottieViewHome == null) {
        break missingId;
      }

      id = R.id.lottie_view_message;
      LottieAnimationView lottieViewMessage = ViewBindings.findChildViewById(rootView, id);
      if (lottieViewMessage == null) {
        break missingId;
      }

      id = R.id.lottie_view_mine;
      LottieAnimationView lottieViewMine = ViewBindings.findChildViewById(rootView, id);
      if (lottieViewMine == null) {
        break missingId;
      }

      id = R.id.rl_home;
      RelativeLayout rlHome = ViewBindings.findChildViewById(rootView, id);
      if (rlHome == null) {
        break missingId;
      }

      id = R.id.rl_message;
      RelativeLayout rlMessage = ViewBindings.findChildViewById(rootView, id);
      if (rlMessage == null) {
        break missingId;
      }

      id = R.id.rl_mine;
      RelativeLayout rlMine = ViewBindings.findChildViewById(rootView, id);
      if (rlMine == null) {
        break missingId;
      }

      id = R.id.tv_new_message_count;
      TextView tvNewMessageCount = ViewBindings.findChildViewById(rootView, id);
      if (tvNewMessageCount == null) {
        break missingId;
      }

      // No cast: the root stays whatever View was passed, since it belongs to the including
      // layout.
      return new MainBottomLayoutBinding(rootView, lottieViewHome, lottieViewMessage,
          lottieViewMine, rlHome, rlMessage, rlMine, tvNewMessageCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
