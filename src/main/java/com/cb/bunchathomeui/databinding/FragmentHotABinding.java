/*
 * inflate creates the hot-list fragment layout and hands its root to bind. bind resolves twelve
 * required child views into typed fields, including BroadcastView, MultipleView,
 * LottieAnimationView and SmartRefreshLayout. Lookups run in field order, and the first missing id
 * stops them with a NullPointerException that names it, so a binding never holds a null field. The
 * root must be a LinearLayout because bind casts it.
 */
package com.cb.bunchathomeui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.cb.bunchatbaseres.MultipleView;
import com.cb.bunchathomeui.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ui.view.BroadcastView;

public final class FragmentHotABinding implements ViewBinding {
  /**
   * The layout's own root, returned by getRoot; it must be a LinearLayout because bind casts it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BroadcastView broadcastView;

  @NonNull
  public final RecyclerView countryRecyclerview;

  @NonNull
  public final LottieAnimationView dayBoxBtn;

  @NonNull
  public final TextView dayBoxStatusTv;

  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final ImageView ivToTop;

  @NonNull
  public final MultipleView multipleView;

  @NonNull
  public final TextView noUserTv;

  @NonNull
  public final TextView rankBtn;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Declared as plain View, so any view type may carry the title_bar_view id without changing this
   * class.
   */
  @NonNull
  public final View titleBarView;

  /**
   * Private; only bind calls it, after all twelve lookups returned views.
   */
  private FragmentHotABinding(@NonNull LinearLayout rootView,
      @NonNull BroadcastView broadcastView,
      @NonNull RecyclerView countryRecyclerview,
      @NonNull LottieAnimationView dayBoxBtn,
      @NonNull TextView dayBoxStatusTv,
      @NonNull ImageView ivFilter,
      @NonNull ImageView ivToTop,
      @NonNull MultipleView multipleView,
      @NonNull TextView noUserTv,
      @NonNull TextView rankBtn,
      @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout,
      @NonNull View titleBarView) {
    this.rootView = rootView;

    this.broadcastView = broadcastView;

    this.countryRecyclerview = countryRecyclerview;

    this.dayBoxBtn = dayBoxBtn;

    this.dayBoxStatusTv = dayBoxStatusTv;

    this.ivFilter = ivFilter;

    this.ivToTop = ivToTop;

    this.multipleView = multipleView;

    this.noUserTv = noUserTv;

    this.rankBtn = rankBtn;

    this.recyclerView = recyclerView;

    this.refreshLayout = refreshLayout;

    this.titleBarView = titleBarView;

  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHotABinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent only lending layout params, then added by hand when
    // attachToParent is true, which needs a non-null parent. Either way, the binding's root is the
    // inflated LinearLayout.
    View root = inflater.inflate(R.layout.fragment_hot_a, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHotABinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a null result breaks out with id naming the missing view.
    missingId: {

      id = R.id.broadcast_view;
      BroadcastView broadcastView = ViewBindings.findChildViewById(rootView, id);
      if (broadcastView == null) {
        break missingId;
      }
      id = R.id.country_recyclerview;
      RecyclerView countryRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (countryRecyclerview == null) {
        break missingId;
      }
      id = R.id.day_box_btn;
      LottieAnimationView dayBoxBtn = ViewBindings.findChildViewById(rootView, id);
      if (dayBoxBtn == null) {
        break missingId;
      }
      id = R.id.day_box_status_tv;
      TextView dayBoxStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (dayBoxStatusTv == null) {
        break missingId;
      }
      id = R.id.iv_filter;
      ImageView ivFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivFilter == null) {
        break missingId;
      }
      id = R.id.iv_to_top;
      ImageView ivToTop = ViewBindings.findChildViewById(rootView, id);
      if (ivToTop == null) {
        break missingId;
      }
      id = R.id.multiple_view;
      MultipleView multipleView = ViewBindings.findChildViewById(rootView, id);
      if (multipleView == null) {
        break missingId;
      }
      id = R.id.no_user_tv;
      TextView noUserTv = ViewBindings.findChildViewById(rootView, id);
      if (noUserTv == null) {
        break missingId;
      }
      id = R.id.rank_btn;
      TextView rankBtn = ViewBindings.findChildViewById(rootView, id);
      if (rankBtn == null) {
        break missingId;
      }
      // recycler_view and country_recyclerview are two different lists; only the id decides which
      // field gets which.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }
      id = R.id.title_bar_view;
      View titleBarView = ViewBindings.findChildViewById(rootView, id);
      if (titleBarView == null) {
        break missingId;
      }
      // Reached only after all twelve lookups succeeded.
      return new FragmentHotABinding((LinearLayout) rootView, broadcastView, countryRecyclerview, dayBoxBtn, dayBoxStatusTv, ivFilter, ivToTop, multipleView, noUserTv, rankBtn, recyclerView, refreshLayout, titleBarView);
    }
    // For example, if iv_filter is missing, the first four lookups succeed, id stays at
    // R.id.iv_filter and the message carries that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
