/*
 * Finds the ten views of the comment section and keeps them as typed fields. There is no inflate
 * method, and the root is held as a plain View without a cast, so any container works as long as
 * every id is present beneath it. bind tries the ids in field order and stops at the first one
 * absent, naming it in a NullPointerException. A partly filled binding is never returned.
 */
package com.cb.bunchathomeui.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.bunchathomeui.R;

/**
 * Binds anchor_comment_layout, a merge layout: its views live in the including page, whose root is
 * passed to bind.
 */
public final class AnchorCommentLayoutBinding implements ViewBinding {
  /**
   * The including page's root, not a view from this layout, so getRoot hands back a view this
   * binding did not create.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final CardView commentCardView;

  @NonNull
  public final ImageView ivFoldIcon;

  @NonNull
  public final ImageView ivTopUnfold;

  @NonNull
  public final LinearLayout llAllComments;

  @NonNull
  public final RatingBar ratingBar;

  /**
   * rvCommentList and rvContent are distinct views under different ids; mixing them up in calling
   * code still compiles but drives the wrong list.
   */
  @NonNull
  public final RecyclerView rvCommentList;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final TextView tvFoldDesc;

  @NonNull
  public final TextView tvRatingCount;

  @NonNull
  public final TextView tvRatingScore;

  /**
   * Private; bind is the only caller, so a binding exists only when all ten views were found.
   */
  private AnchorCommentLayoutBinding(@NonNull View rootView, @NonNull CardView commentCardView,
      @NonNull ImageView ivFoldIcon, @NonNull ImageView ivTopUnfold,
      @NonNull LinearLayout llAllComments, @NonNull RatingBar ratingBar,
      @NonNull RecyclerView rvCommentList, @NonNull RecyclerView rvContent,
      @NonNull TextView tvFoldDesc, @NonNull TextView tvRatingCount,
      @NonNull TextView tvRatingScore) {
    this.rootView = rootView;
    this.commentCardView = commentCardView;
    this.ivFoldIcon = ivFoldIcon;
    this.ivTopUnfold = ivTopUnfold;
    this.llAllComments = llAllComments;
    this.ratingBar = ratingBar;
    this.rvCommentList = rvCommentList;
    this.rvContent = rvContent;
    this.tvFoldDesc = tvFoldDesc;
    this.tvRatingCount = tvRatingCount;
    this.tvRatingScore = tvRatingScore;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AnchorCommentLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the id just tried, which
    // lets the code after it report exactly that view.
    missingId: {
      id = R.id.commentCardView;
      CardView commentCardView = ViewBindings.findChildViewById(rootView, id);
      if (commentCardView == null) {
        break missingId;
      }

      id = R.id.ivFoldIcon;
      ImageView ivFoldIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivFoldIcon == null) {
        break missingId;
      }

      id = R.id.ivTopUnfold;
      ImageView ivTopUnfold = ViewBindings.findChildViewById(rootView, id);
      if (ivTopUnfold == null) {
        break missingId;
      }

      id = R.id.llAllComments;
      LinearLayout llAllComments = ViewBindings.findChildViewById(rootView, id);
      if (llAllComments == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.rvCommentList;
      RecyclerView rvCommentList = ViewBindings.findChildViewById(rootView, id);
      if (rvCommentList == null) {
        break missingId;
      }

      id = R.id.rvContent;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.tvFoldDesc;
      TextView tvFoldDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvFoldDesc == null) {
        break missingId;
      }

      id = R.id.tvRatingCount;
      TextView tvRatingCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRatingCount == null) {
        break missingId;
      }

      id = R.id.tvRatingScore;
      TextView tvRatingScore = ViewBindings.findChildViewById(rootView, id);
      if (tvRatingScore == null) {
        break missingId;
      }

      // No cast here, unlike the activity bindings, because the root belongs to the including page
      // and may be any view type.
      return new AnchorCommentLayoutBinding(rootView, commentCardView, ivFoldIcon, ivTopUnfold,
          llAllComments, ratingBar, rvCommentList, rvContent, tvFoldDesc, tvRatingCount, tvRatingScore);
    }
    // For example, if ratingBar is missing, the first four lookups succeed, id is left at
    // R.id.ratingBar and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
