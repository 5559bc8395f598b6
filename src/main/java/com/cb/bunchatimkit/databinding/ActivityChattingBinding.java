/*
 * Wraps the activity_chatting layout so callers reach its views through typed final fields instead
 * of repeated lookups. Either inflate overload loads the layout and hands the root to bind. bind
 * finds each required child by id in a fixed order and passes them all to the private constructor.
 * It fails fast with a NullPointerException naming the first id it cannot find, so a returned
 * binding has no null field. getRoot returns the RelativeLayout that the host shows or attaches
 * elsewhere.
 */
package com.cb.bunchatimkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.cb.bunchatimkit.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ui.view.BroadcastView;
import com.video.videoplayer.DiscoverCoverVideo;

public final class ActivityChattingBinding implements ViewBinding {
  /**
   * The inflated layout's top view, kept private and exposed only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final BroadcastView broadcastView;

  @NonNull
  public final RelativeLayout callBtnLayout;

  @NonNull
  public final LottieAnimationView callLottieView;

  /**
   * Refers to the same object as rootView, because bind casts the root itself into this field
   * rather than searching for a child.
   */
  @NonNull
  public final RelativeLayout chatRootView;

  @NonNull
  public final RelativeLayout giftBtnLayout;

  @NonNull
  public final ImageView ivLittleFinger;

  @NonNull
  public final ImageView ivVideoCall;

  @NonNull
  public final LinearLayout llLock;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlFreeMsg;

  @NonNull
  public final RelativeLayout rlVideoRoot;

  @NonNull
  public final TextView tvFreeMsg;

  @NonNull
  public final TextView tvUnlock;

  @NonNull
  public final TextView tvUnlockTips;

  @NonNull
  public final CardView videoContainer;

  @NonNull
  public final DiscoverCoverVideo videoPlayer;

  /**
   * Private so that bind, after every lookup has succeeded, is the only place an instance is made;
   * the constructor stores references and checks nothing itself.
   */
  private ActivityChattingBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout bottomLayout,
      @NonNull BroadcastView broadcastView, @NonNull RelativeLayout callBtnLayout,
      @NonNull LottieAnimationView callLottieView, @NonNull RelativeLayout chatRootView,
      @NonNull RelativeLayout giftBtnLayout, @NonNull ImageView ivLittleFinger,
      @NonNull ImageView ivVideoCall, @NonNull LinearLayout llLock,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RelativeLayout rlFreeMsg, @NonNull RelativeLayout rlVideoRoot,
      @NonNull TextView tvFreeMsg, @NonNull TextView tvUnlock, @NonNull TextView tvUnlockTips,
      @NonNull CardView videoContainer, @NonNull DiscoverCoverVideo videoPlayer) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.broadcastView = broadcastView;
    this.callBtnLayout = callBtnLayout;
    this.callLottieView = callLottieView;
    this.chatRootView = chatRootView;
    this.giftBtnLayout = giftBtnLayout;
    this.ivLittleFinger = ivLittleFinger;
    this.ivVideoCall = ivVideoCall;
    this.llLock = llLock;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.rlFreeMsg = rlFreeMsg;
    this.rlVideoRoot = rlVideoRoot;
    this.tvFreeMsg = tvFreeMsg;
    this.tvUnlock = tvUnlock;
    this.tvUnlockTips = tvUnlockTips;
    this.videoContainer = videoContainer;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflate(inflater, null, false): with no parent, the root gets no layout params
   * from a container and is left detached.
   */
  @NonNull
  public static ActivityChattingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChattingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but with attachToParent false lets the parent produce layout
    // params for the root while leaving the add to the next step, so a true flag needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_chatting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the root whether or not it was attached, so a missing view throws here even
    // after the root has been added to the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityChattingBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block and set before each lookup, so when a lookup breaks out
    // it still holds the id that failed.
    int id;
    // Each null result breaks out of this block to the throw below, and only a full pass reaches
    // the return. Lookups run in written order, so only the first missing view is reported.
    missingId: {
      id = R.id.bottom_layout;
      RelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.broadcast_view;
      BroadcastView broadcastView = ViewBindings.findChildViewById(rootView, id);
      if (broadcastView == null) {
        break missingId;
      }

      id = R.id.call_btn_layout;
      RelativeLayout callBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (callBtnLayout == null) {
        break missingId;
      }

      id = R.id.call_lottieView;
      LottieAnimationView callLottieView = ViewBindings.findChildViewById(rootView, id);
      if (callLottieView == null) {
        break missingId;
      }

      // The root itself serves as chatRootView with no lookup, so this step cannot break out. A
      // root of another type fails here with ClassCastException instead.
      RelativeLayout chatRootView = (RelativeLayout) rootView;

      id = R.id.gift_btn_layout;
      RelativeLayout giftBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (giftBtnLayout == null) {
        break missingId;
      }

      id = R.id.ivLittleFinger;
      ImageView ivLittleFinger = ViewBindings.findChildViewById(rootView, id);
      if (ivLittleFinger == null) {
        break missingId;
      }

      id = R.id.iv_video_call;
      ImageView ivVideoCall = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoCall == null) {
        break missingId;
      }

      id = R.id.llLock;
      LinearLayout llLock = ViewBindings.findChildViewById(rootView, id);
      if (llLock == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rl_free_msg;
      RelativeLayout rlFreeMsg = ViewBindings.findChildViewById(rootView, id);
      if (rlFreeMsg == null) {
        break missingId;
      }

      id = R.id.rl_video_root;
      RelativeLayout rlVideoRoot = ViewBindings.findChildViewById(rootView, id);
      if (rlVideoRoot == null) {
        break missingId;
      }

      id = R.id.tv_free_msg;
      TextView tvFreeMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeMsg == null) {
        break missingId;
      }

      id = R.id.tvUnlock;
      TextView tvUnlock = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlock == null) {
        break missingId;
      }

      id = R.id.tv_unlock_tips;
      TextView tvUnlockTips = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlockTips == null) {
        break missingId;
      }

      id = R.id.video_container;
      CardView videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      id = R.id.video_player;
      DiscoverCoverVideo videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      // The same root is passed twice, as rootView and as chatRootView.
      return new ActivityChattingBinding((RelativeLayout) rootView, bottomLayout, broadcastView,
          callBtnLayout, callLottieView, chatRootView, giftBtnLayout, ivLittleFinger, ivVideoCall,
          llLock, recyclerView, refreshLayout, rlFreeMsg, rlVideoRoot, tvFreeMsg, tvUnlock,
          tvUnlockTips, videoContainer, videoPlayer);
    }
    // getResourceName turns the numeric id into its resource name. For example, if only tvUnlock
    // is absent, every earlier lookup succeeds, id is left as R.id.tvUnlock, and the message ends
    // with that id's name.
    String missingId = rootView.getResources().getResourceName(id);
    // Raising the error here means a layout that lacks a required view fails at bind time instead
    // of on first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
