/*
 * Collects ten header views, two DiscoverCoverVideo players among them, into typed fields. bind
 * searches below the given root for each id in turn. All ten must be present, and the first
 * missing one is named in a NullPointerException rather than leaving a field null. The root is
 * kept as a plain View with no cast, so the including page may use any container type.
 */
package com.cb.bunchathomeui.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.bunchathomeui.R;
import com.video.videoplayer.DiscoverCoverVideo;

/**
 * Binds anchor_header_layout, a merge layout: its views live in the including page, whose root is
 * passed to bind.
 */
public final class AnchorHeaderLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivAnchorAvatar;

  @NonNull
  public final ImageView ivCountry;

  @NonNull
  public final ImageView ivLevel;

  @NonNull
  public final ImageView ivVideoCall;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvAnchorName;

  @NonNull
  public final TextView tvConnectionRate;

  @NonNull
  public final TextView tvHeightWeight;

  /**
   * videoPlayer and videoPlayerMain are separate views under separate ids; both are required, so a
   * layout lacking either one makes bind throw.
   */
  @NonNull
  public final DiscoverCoverVideo videoPlayer;

  @NonNull
  public final DiscoverCoverVideo videoPlayerMain;

  /**
   * Private; only bind constructs it, after every lookup has succeeded.
   */
  private AnchorHeaderLayoutBinding(@NonNull View rootView, @NonNull ImageView ivAnchorAvatar,
      @NonNull ImageView ivCountry, @NonNull ImageView ivLevel, @NonNull ImageView ivVideoCall,
      @NonNull TextView tvAge, @NonNull TextView tvAnchorName, @NonNull TextView tvConnectionRate,
      @NonNull TextView tvHeightWeight, @NonNull DiscoverCoverVideo videoPlayer,
      @NonNull DiscoverCoverVideo videoPlayerMain) {
    this.rootView = rootView;
    this.ivAnchorAvatar = ivAnchorAvatar;
    this.ivCountry = ivCountry;
    this.ivLevel = ivLevel;
    this.ivVideoCall = ivVideoCall;
    this.tvAge = tvAge;
    this.tvAnchorName = tvAnchorName;
    this.tvConnectionRate = tvConnectionRate;
    this.tvHeightWeight = tvHeightWeight;
    this.videoPlayer = videoPlayer;
    this.videoPlayerMain = videoPlayerMain;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AnchorHeaderLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still holding the id just searched, so the
    // exception below names that view.
    missingId: {
      id = R.id.ivAnchorAvatar;
      ImageView ivAnchorAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAnchorAvatar == null) {
        break missingId;
      }

      id = R.id.ivCountry;
      ImageView ivCountry = ViewBindings.findChildViewById(rootView, id);
      if (ivCountry == null) {
        break missingId;
      }

      id = R.id.ivLevel;
      ImageView ivLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivLevel == null) {
        break missingId;
      }

      id = R.id.ivVideoCall;
      ImageView ivVideoCall = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoCall == null) {
        break missingId;
      }

      id = R.id.tvAge;
      TextView tvAge = ViewBindings.findChildViewById(rootView, id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tvAnchorName;
      TextView tvAnchorName = ViewBindings.findChildViewById(rootView, id);
      if (tvAnchorName == null) {
        break missingId;
      }

      id = R.id.tvConnectionRate;
      TextView tvConnectionRate = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectionRate == null) {
        break missingId;
      }

      id = R.id.tvHeightWeight;
      TextView tvHeightWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvHeightWeight == null) {
        break missingId;
      }

      // The two player lookups come last, so a layout missing both tvAge and videoPlayer is
      // reported as missing tvAge.
      id = R.id.videoPlayer;
      DiscoverCoverVideo videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      id = R.id.videoPlayerMain;
      DiscoverCoverVideo videoPlayerMain = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayerMain == null) {
        break missingId;
      }

      return new AnchorHeaderLayoutBinding(rootView, ivAnchorAvatar, ivCountry, ivLevel,
          ivVideoCall, tvAge, tvAnchorName, tvConnectionRate, tvHeightWeight, videoPlayer, videoPlayerMain);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
