/*
 * Wraps the view tree of the dialog_charge_vip layout and hands out typed references to its seven
 * required children. Either inflate overload builds the tree and passes it to bind, which looks up
 * each id once, so callers read the public fields instead of searching the tree again. The
 * constructor is private, so every instance comes from bind and holds only non-null views.
 */
package com.cb.bunchatstoreui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.bunchatstoreui.R;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

public final class DialogChargeVipBinding implements ViewBinding {
  /**
   * Private and reached through getRoot; bind casts the inflated root to RelativeLayout, so the
   * layout's top element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final CircleIndicator circleIndicater;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlBanner;

  @NonNull
  public final TextView tvRecharge;

  @NonNull
  public final RelativeLayout vipPopTop;

  private DialogChargeVipBinding(@NonNull RelativeLayout rootView, @NonNull Banner banner,
      @NonNull CircleIndicator circleIndicater, @NonNull ImageView ivClose,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout rlBanner,
      @NonNull TextView tvRecharge, @NonNull RelativeLayout vipPopTop) {
    this.rootView = rootView;
    this.banner = banner;
    this.circleIndicater = circleIndicater;
    this.ivClose = ivClose;
    this.recyclerView = recyclerView;
    this.rlBanner = rlBanner;
    this.tvRecharge = tvRecharge;
    this.vipPopTop = vipPopTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChargeVipBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes have no parent to build LayoutParams from;
    // use the three-argument form when a container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChargeVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here, and attaching is done by hand below. If
    // attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_charge_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChargeVipBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.circleIndicater;
      CircleIndicator circleIndicater = ViewBindings.findChildViewById(rootView, id);
      if (circleIndicater == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_banner;
      RelativeLayout rlBanner = ViewBindings.findChildViewById(rootView, id);
      if (rlBanner == null) {
        break missingId;
      }

      id = R.id.tv_recharge;
      TextView tvRecharge = ViewBindings.findChildViewById(rootView, id);
      if (tvRecharge == null) {
        break missingId;
      }

      id = R.id.vip_pop_top;
      RelativeLayout vipPopTop = ViewBindings.findChildViewById(rootView, id);
      if (vipPopTop == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new DialogChargeVipBinding((RelativeLayout) rootView, banner, circleIndicater,
          ivClose, recyclerView, rlBanner, tvRecharge, vipPopTop);
    }
    // id still holds the failed lookup, so a layout without iv_close reports iv_close by its
    // resource name, and later missing views such as tv_recharge are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
