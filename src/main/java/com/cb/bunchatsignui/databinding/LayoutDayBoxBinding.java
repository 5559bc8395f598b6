/*
 * Holds the views of layout_day_box as typed fields so callers do not repeat lookups. Either
 * inflate builds the view tree and hands it to bind, or a caller passes an already inflated root
 * straight to bind. Both paths end in the private constructor, so every instance has all seven
 * children present. bind looks the children up in a fixed order and stops at the first missing
 * one, throwing with that view's resource name.
 */
package com.cb.bunchatsignui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.cb.bunchatsignui.R;

/**
 * Binding for the opened daily box: its diamonds and the anchors to call (layout_day_box).
 */
public final class LayoutDayBoxBinding implements ViewBinding {
  /**
   * This is the layout's top view. bind casts the given root to FrameLayout, so a root of another
   * type fails there with a ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LottieAnimationView backLightImg;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final TextView coinNumTv;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView dayBoxImg;

  @NonNull
  public final TextView freeCallBtn;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Only bind calls this, and only after every lookup has returned non-null, which is what lets
   * the NonNull fields hold.
   */
  private LayoutDayBoxBinding(@NonNull FrameLayout rootView, @NonNull LottieAnimationView backLightImg, @NonNull ImageView closeBtn, @NonNull TextView coinNumTv, @NonNull LinearLayout contentLayout, @NonNull ImageView dayBoxImg, @NonNull TextView freeCallBtn, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.backLightImg = backLightImg;
    this.closeBtn = closeBtn;
    this.coinNumTv = coinNumTv;
    this.contentLayout = contentLayout;
    this.dayBoxImg = dayBoxImg;
    this.freeCallBtn = freeCallBtn;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build layout params from, so the root's own
   * layout attributes are not turned into params until someone adds it.
   */
  @NonNull
  public static LayoutDayBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDayBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent, so its layout params come from it, but it is never
    // attached here. Attaching is the explicit addView below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_day_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDayBoxBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup. When a lookup misses and breaks out of this
    // block, id still names the missing view for the message below.
    missingId: {
      id = R.id.back_light_img;
      LottieAnimationView backLightImg = ViewBindings.findChildViewById(rootView, id);
      if (backLightImg == null) {
        break missingId;
      }

      id = R.id.close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.coin_num_tv;
      TextView coinNumTv = ViewBindings.findChildViewById(rootView, id);
      if (coinNumTv == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.day_box_img;
      ImageView dayBoxImg = ViewBindings.findChildViewById(rootView, id);
      if (dayBoxImg == null) {
        break missingId;
      }

      id = R.id.free_call_btn;
      TextView freeCallBtn = ViewBindings.findChildViewById(rootView, id);
      if (freeCallBtn == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new LayoutDayBoxBinding((FrameLayout) rootView, backLightImg, closeBtn, coinNumTv, contentLayout, dayBoxImg, freeCallBtn, recyclerView);
    }
    // Reached only by a break. It turns the numeric id into its full resource name so the
    // exception says which child the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
