/*
 * Binds the item_profile_album layout to typed references: a ConstraintLayout root, two
 * AppCompatImageView buttons and a RoundedImageView. Callers either inflate the layout through
 * inflate or pass an existing hierarchy to bind. Both paths end in bind, which looks up each child
 * by id in turn. It builds the binding only when all three are found, and otherwise throws naming
 * the first id it could not find.
 */
package com.cb.bunchatugcui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.bunchatugcui.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemProfileAlbumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView deleteBtn;

  @NonNull
  public final RoundedImageView roundedImg;

  @NonNull
  public final AppCompatImageView videoPlayBtn;

  private ItemProfileAlbumBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView deleteBtn, @NonNull RoundedImageView roundedImg,
      @NonNull AppCompatImageView videoPlayBtn) {
    this.rootView = rootView;
    this.deleteBtn = deleteBtn;
    this.roundedImg = roundedImg;
    this.videoPlayBtn = videoPlayBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false but still passes parent, so layout params can come from it.
    // Attaching by hand afterwards means the returned root is the inflated view rather than the
    // parent.
    View root = inflater.inflate(R.layout.item_profile_album, parent, false);
    // parent is nullable, but it must be non-null whenever attachToParent is true, because it is
    // dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileAlbumBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so a break leaves id naming the view that
    // was absent. For example, a missing rounded_img leaves id = R.id.rounded_img for the message
    // below.
    missingId: {
      id = R.id.delete_btn;
      AppCompatImageView deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.rounded_img;
      RoundedImageView roundedImg = ViewBindings.findChildViewById(rootView, id);
      if (roundedImg == null) {
        break missingId;
      }

      id = R.id.video_play_btn;
      AppCompatImageView videoPlayBtn = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayBtn == null) {
        break missingId;
      }

      // The cast requires the given root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ItemProfileAlbumBinding((ConstraintLayout) rootView, deleteBtn, roundedImg,
          videoPlayBtn);
    }
    // Turns the numeric id into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
