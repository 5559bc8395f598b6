/*
 * Wraps one call-log row whose root is a ConstraintLayout, with typed references to its avatar,
 * tag icon and four text views. Both inflate overloads build the row and pass it to bind. bind
 * resolves each child once and keeps it in a final field, so later access needs no lookups. bind
 * can also wrap a row inflated elsewhere, as long as that row holds all six ids.
 */
package com.cb.bunchatmineui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.bunchatmineui.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemCallLogsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final ImageView ivCallTag;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvEarned;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  private ItemCallLogsBinding(@NonNull ConstraintLayout rootView, @NonNull RoundedImageView ivAvatar,
      @NonNull ImageView ivCallTag, @NonNull TextView tvDuration, @NonNull TextView tvEarned,
      @NonNull TextView tvName, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivCallTag = ivCallTag;
    this.tvDuration = tvDuration;
    this.tvEarned = tvEarned;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCallLogsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the row gets no layout params from a container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCallLogsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the row itself rather than the parent, while the
    // parent still supplies layout params; attaching is done by hand below.
    View root = inflater.inflate(R.layout.item_call_logs, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, so a null parent combined with true throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCallLogsBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // A break leaves this block with id still holding the failed lookup. For example, a missing
    // tv_earned skips tv_name and tv_time and reaches the throw with id equal to R.id.tv_earned.
    missingId: {
      id = R.id.iv_avatar;
      RoundedImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_call_tag;
      ImageView ivCallTag = ViewBindings.findChildViewById(rootView, id);
      if (ivCallTag == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_earned;
      TextView tvEarned = ViewBindings.findChildViewById(rootView, id);
      if (tvEarned == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast requires the row root to be a ConstraintLayout; any other root type throws
      // ClassCastException, even after all six children were found.
      return new ItemCallLogsBinding((ConstraintLayout) rootView, ivAvatar, ivCallTag, tvDuration,
          tvEarned, tvName, tvTime);
    }
    // Yields a name of the form package:id/tv_earned, so the message names the view instead of a
    // raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
