/*
 * Keeps typed references to five views: a ChipGroup, a RecyclerView and three TextViews. bind
 * looks each id up beneath the given root in field order. It either builds the binding with all
 * five views or throws a NullPointerException naming the first id not found. Since the root is not
 * cast, it may be any view type.
 */
package com.cb.bunchathomeui.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.bunchathomeui.R;
import com.google.android.material.chip.ChipGroup;

/**
 * Binds anchor_info_layout, a merge layout: its views live in the including page, whose root is
 * passed to bind.
 */
public final class AnchorInfoLayoutBinding implements ViewBinding {
  /**
   * The root handed to bind, returned unchanged by getRoot; it belongs to the including page.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ChipGroup labelFlowView;

  @NonNull
  public final RecyclerView rcAnchorImg;

  @NonNull
  public final TextView tvAnchorId;

  @NonNull
  public final TextView tvAnchorProfile;

  @NonNull
  public final TextView tvFansCount;

  private AnchorInfoLayoutBinding(@NonNull View rootView, @NonNull ChipGroup labelFlowView,
      @NonNull RecyclerView rcAnchorImg, @NonNull TextView tvAnchorId,
      @NonNull TextView tvAnchorProfile, @NonNull TextView tvFansCount) {
    this.rootView = rootView;
    this.labelFlowView = labelFlowView;
    this.rcAnchorImg = rcAnchorImg;
    this.tvAnchorId = tvAnchorId;
    this.tvAnchorProfile = tvAnchorProfile;
    this.tvFansCount = tvFansCount;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AnchorInfoLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so breaking out after a null result leaves it at the
    // missing view's id.
    missingId: {
      id = R.id.labelFlowView;
      ChipGroup labelFlowView = ViewBindings.findChildViewById(rootView, id);
      if (labelFlowView == null) {
        break missingId;
      }

      id = R.id.rcAnchorImg;
      RecyclerView rcAnchorImg = ViewBindings.findChildViewById(rootView, id);
      if (rcAnchorImg == null) {
        break missingId;
      }

      id = R.id.tvAnchorId;
      TextView tvAnchorId = ViewBindings.findChildViewById(rootView, id);
      if (tvAnchorId == null) {
        break missingId;
      }

      id = R.id.tvAnchorProfile;
      TextView tvAnchorProfile = ViewBindings.findChildViewById(rootView, id);
      if (tvAnchorProfile == null) {
        break missingId;
      }

      id = R.id.tvFansCount;
      TextView tvFansCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFansCount == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view, so no field of the binding is null.
      return new AnchorInfoLayoutBinding(rootView, labelFlowView, rcAnchorImg, tvAnchorId,
          tvAnchorProfile, tvFansCount);
    }
    // For example, if only tvFansCount is missing, the four earlier lookups succeed and the
    // message names tvFansCount.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
