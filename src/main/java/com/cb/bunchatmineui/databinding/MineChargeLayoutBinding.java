/*
 * Binds a charge section that is inflated straight into a caller's container, and that container
 * becomes the binding's root. inflate adds the layout's views to parent and then calls bind on
 * parent, so getRoot returns the parent, not a view this class created. bind finds nine children
 * by id: two images, a LinearLayout, two RelativeLayouts and four texts. It throws on the first
 * child that is absent.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.bunchatmineui.R;

import java.util.Objects;

public final class MineChargeLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivImageCoin;

  @NonNull
  public final ImageView ivImageVip;

  @NonNull
  public final LinearLayout llDiamondLayout;

  @NonNull
  public final RelativeLayout rlCoin;

  @NonNull
  public final RelativeLayout rlVip;

  @NonNull
  public final TextView tvCoins;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDiamonds;

  @NonNull
  public final TextView tvDiamondsVip;

  private MineChargeLayoutBinding(@NonNull View rootView, @NonNull ImageView ivImageCoin,
      @NonNull ImageView ivImageVip, @NonNull LinearLayout llDiamondLayout,
      @NonNull RelativeLayout rlCoin, @NonNull RelativeLayout rlVip, @NonNull TextView tvCoins,
      @NonNull TextView tvDate, @NonNull TextView tvDiamonds, @NonNull TextView tvDiamondsVip) {
    this.rootView = rootView;
    this.ivImageCoin = ivImageCoin;
    this.ivImageVip = ivImageVip;
    this.llDiamondLayout = llDiamondLayout;
    this.rlCoin = rlCoin;
    this.rlVip = rlVip;
    this.tvCoins = tvCoins;
    this.tvDate = tvDate;
    this.tvDiamonds = tvDiamonds;
    this.tvDiamondsVip = tvDiamondsVip;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MineChargeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The views have nowhere else to go, so a null parent fails here with the message "parent"
    // before anything is inflated.
    Objects.requireNonNull(parent, "parent");
    // The two-argument call attaches the inflated views to parent. Inflating twice into one parent
    // adds a second copy, and bind then returns the earlier copy, because findChildViewById walks
    // the children in index order and stops at the first match.
    inflater.inflate(R.layout.mine_charge_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static MineChargeLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Each break jumps past the return with id left at the failed lookup. For example, a missing
    // rl_vip stops the search after four successes, with id equal to R.id.rl_vip.
    missingId: {
      id = R.id.iv_image_coin;
      ImageView ivImageCoin = ViewBindings.findChildViewById(rootView, id);
      if (ivImageCoin == null) {
        break missingId;
      }

      id = R.id.iv_image_vip;
      ImageView ivImageVip = ViewBindings.findChildViewById(rootView, id);
      if (ivImageVip == null) {
        break missingId;
      }

      id = R.id.ll_diamond_layout;
      LinearLayout llDiamondLayout = ViewBindings.findChildViewById(rootView, id);
      if (llDiamondLayout == null) {
        break missingId;
      }

      id = R.id.rl_coin;
      RelativeLayout rlCoin = ViewBindings.findChildViewById(rootView, id);
      if (rlCoin == null) {
        break missingId;
      }

      id = R.id.rl_vip;
      RelativeLayout rlVip = ViewBindings.findChildViewById(rootView, id);
      if (rlVip == null) {
        break missingId;
      }

      id = R.id.tv_coins;
      TextView tvCoins = ViewBindings.findChildViewById(rootView, id);
      if (tvCoins == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_diamonds;
      TextView tvDiamonds = ViewBindings.findChildViewById(rootView, id);
      if (tvDiamonds == null) {
        break missingId;
      }

      id = R.id.tv_diamonds_vip;
      TextView tvDiamondsVip = ViewBindings.findChildViewById(rootView, id);
      if (tvDiamondsVip == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned views. rootView is stored as given, with no
      // cast, so any View type is accepted as root.
      return new MineChargeLayoutBinding(rootView, ivImageCoin, ivImageVip, llDiamondLayout,
          rlCoin, rlVip, tvCoins, tvDate, tvDiamonds, tvDiamondsVip);
    }
    // Converts the failing integer id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
