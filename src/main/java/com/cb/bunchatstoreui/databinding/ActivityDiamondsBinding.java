/*
 * Keeps typed references to thirteen views of the diamonds screen layout, so screen code can reach
 * them without its own lookups. inflate builds the view tree from the layout and passes its root
 * to bind. bind looks up every ID in a fixed order and builds the object only when all of them are
 * found. If any ID is missing, it throws and names that ID. getRoot returns the RelativeLayout at
 * the top of the tree.
 */
package com.cb.bunchatstoreui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.bunchatstoreui.R;
import com.ui.view.BroadcastView;
import com.ui.view.CountDownView;

/**
 * Instances exist only through bind, so every public field holds a view that was found.
 */
public final class ActivityDiamondsBinding implements ViewBinding {
  /**
   * The root view of this binding, which is always a {@link RelativeLayout}.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Fields are final and public and are set once in the constructor, so callers read them directly
   * for the life of the binding.
   */
  @NonNull
  public final TextView balanceTv;

  @NonNull
  public final BroadcastView broadcastView;

  @NonNull
  public final CountDownView countDownView;

  @NonNull
  public final LinearLayout llCoins;

  @NonNull
  public final RelativeLayout llNewPack;

  @NonNull
  public final LinearLayout llNewpackDiamonds;

  @NonNull
  public final TextView originPriceTv;

  @NonNull
  public final RecyclerView productRecycler;

  @NonNull
  public final TextView tvDiamondsDiscount;

  @NonNull
  public final TextView tvDiamondsNum;

  @NonNull
  public final TextView tvNewPackPrice;

  @NonNull
  public final TextView tvNewpackDiamonds;

  @NonNull
  public final TextView tvNewpackTitle;

  /**
   * Private, so no binding can be built with views that were not checked by bind.
   */
  private ActivityDiamondsBinding(@NonNull RelativeLayout rootView, @NonNull TextView balanceTv,
      @NonNull BroadcastView broadcastView, @NonNull CountDownView countDownView,
      @NonNull LinearLayout llCoins, @NonNull RelativeLayout llNewPack,
      @NonNull LinearLayout llNewpackDiamonds, @NonNull TextView originPriceTv,
      @NonNull RecyclerView productRecycler, @NonNull TextView tvDiamondsDiscount,
      @NonNull TextView tvDiamondsNum, @NonNull TextView tvNewPackPrice,
      @NonNull TextView tvNewpackDiamonds, @NonNull TextView tvNewpackTitle) {
    this.rootView = rootView;
    this.balanceTv = balanceTv;
    this.broadcastView = broadcastView;
    this.countDownView = countDownView;
    this.llCoins = llCoins;
    this.llNewPack = llNewPack;
    this.llNewpackDiamonds = llNewpackDiamonds;
    this.originPriceTv = originPriceTv;
    this.productRecycler = productRecycler;
    this.tvDiamondsDiscount = tvDiamondsDiscount;
    this.tvDiamondsNum = tvDiamondsNum;
    this.tvNewPackPrice = tvNewPackPrice;
    this.tvNewpackDiamonds = tvNewpackDiamonds;
    this.tvNewpackTitle = tvNewpackTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDiamondsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the caller must add the root to a window or
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDiamondsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, even when attachToParent is true. Passing parent
    // still lets the root's layout params come from it. When attachToParent is true, parent must
    // be non-null, or addView fails.
    View root = inflater.inflate(R.layout.activity_diamonds, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDiamondsBinding bind(@NonNull View rootView) {
    // id is declared outside the block and set before each lookup, so after a break it still holds
    // the ID that failed.
    int id;
    // Labeled block: a null from any lookup breaks out to the throw below. Only a run in which
    // every view is found reaches the return.
    missingId: {
      id = R.id.balance_tv;
      // ViewBindings.findChildViewById searches the views below rootView for the ID and returns
      // null when none matches.
      TextView balanceTv = ViewBindings.findChildViewById(rootView, id);
      if (balanceTv == null) {
        break missingId;
      }

      id = R.id.broadcastView;
      BroadcastView broadcastView = ViewBindings.findChildViewById(rootView, id);
      if (broadcastView == null) {
        break missingId;
      }

      id = R.id.count_down_view;
      CountDownView countDownView = ViewBindings.findChildViewById(rootView, id);
      if (countDownView == null) {
        break missingId;
      }

      id = R.id.ll_coins;
      LinearLayout llCoins = ViewBindings.findChildViewById(rootView, id);
      if (llCoins == null) {
        break missingId;
      }

      id = R.id.ll_new_pack;
      RelativeLayout llNewPack = ViewBindings.findChildViewById(rootView, id);
      if (llNewPack == null) {
        break missingId;
      }

      id = R.id.ll_newpack_diamonds;
      LinearLayout llNewpackDiamonds = ViewBindings.findChildViewById(rootView, id);
      if (llNewpackDiamonds == null) {
        break missingId;
      }

      id = R.id.originPriceTv;
      TextView originPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (originPriceTv == null) {
        break missingId;
      }

      id = R.id.product_recycler;
      RecyclerView productRecycler = ViewBindings.findChildViewById(rootView, id);
      if (productRecycler == null) {
        break missingId;
      }

      id = R.id.tv_diamonds_discount;
      TextView tvDiamondsDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiamondsDiscount == null) {
        break missingId;
      }

      id = R.id.tv_diamonds_num;
      TextView tvDiamondsNum = ViewBindings.findChildViewById(rootView, id);
      if (tvDiamondsNum == null) {
        break missingId;
      }

      id = R.id.tv_new_pack_price;
      TextView tvNewPackPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvNewPackPrice == null) {
        break missingId;
      }

      id = R.id.tv_newpack_diamonds;
      TextView tvNewpackDiamonds = ViewBindings.findChildViewById(rootView, id);
      if (tvNewpackDiamonds == null) {
        break missingId;
      }

      id = R.id.tv_newpack_title;
      TextView tvNewpackTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNewpackTitle == null) {
        break missingId;
      }

      // The cast holds because the root of this layout is a RelativeLayout.
      return new ActivityDiamondsBinding((RelativeLayout) rootView, balanceTv, broadcastView,
          countDownView, llCoins, llNewPack, llNewpackDiamonds, originPriceTv, productRecycler,
          tvDiamondsDiscount, tvDiamondsNum, tvNewPackPrice, tvNewpackDiamonds, tvNewpackTitle);
    }
    // getResourceName turns the numeric ID into its readable resource name, for example
    // "com.cb.bunchatstoreui:id/balance_tv", so the error points at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing ID in lookup order is reported, even if several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
