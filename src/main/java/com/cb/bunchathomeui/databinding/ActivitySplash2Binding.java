/*
 * Inflates or binds the second splash layout and exposes its root FrameLayout, the
 * iv_splash_bottom image and the tv_bottom_tips text. bind checks the two ids in that order, so if
 * both are missing the exception names iv_splash_bottom.
 */
package com.cb.bunchathomeui.databinding;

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

import com.cb.bunchathomeui.R;

public final class ActivitySplash2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivSplashBottom;

  @NonNull
  public final TextView tvBottomTips;

  private ActivitySplash2Binding(@NonNull FrameLayout rootView, @NonNull ImageView ivSplashBottom,
      @NonNull TextView tvBottomTips) {
    this.rootView = rootView;
    this.ivSplashBottom = ivSplashBottom;
    this.tvBottomTips = tvBottomTips;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplash2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added by hand, so the binding's root is always the layout's own
    // FrameLayout, never the parent. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_splash_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplash2Binding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it holding the id that was not found.
    missingId: {
      id = R.id.iv_splash_bottom;
      ImageView ivSplashBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivSplashBottom == null) {
        break missingId;
      }

      id = R.id.tv_bottom_tips;
      TextView tvBottomTips = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomTips == null) {
        break missingId;
      }

      // Only reached after both lookups succeed; the root must be a FrameLayout or the cast
      // throws.
      return new ActivitySplash2Binding((FrameLayout) rootView, ivSplashBottom, tvBottomTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
