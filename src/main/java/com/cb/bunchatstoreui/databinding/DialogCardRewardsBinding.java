/*
 * Binds the dialog_card_rewards layout, whose root is a ConstraintLayout, to one image view and
 * one text view. bind looks up ivTitleRewards and then tvIKnow, and creates the binding only when
 * both exist. If either is absent, it throws a NullPointerException naming the first ID that was
 * not found.
 */
package com.cb.bunchatstoreui.databinding;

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

import com.cb.bunchatstoreui.R;

public final class DialogCardRewardsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTitleRewards;

  @NonNull
  public final TextView tvIKnow;

  private DialogCardRewardsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivTitleRewards, @NonNull TextView tvIKnow) {
    this.rootView = rootView;
    this.ivTitleRewards = ivTitleRewards;
    this.tvIKnow = tvIKnow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCardRewardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCardRewardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params. Attaching happens below and throws a
    // NullPointerException if attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.dialog_card_rewards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCardRewardsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivTitleRewards;
      // A view with this ID but of another class throws ClassCastException at the cast, not the
      // missing-ID exception.
      ImageView ivTitleRewards = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTitleRewards == null) {
        break missingId;
      }

      id = R.id.tvIKnow;
      TextView tvIKnow = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIKnow == null) {
        break missingId;
      }

      // The cast requires the layout's outermost element to be a ConstraintLayout.
      return new DialogCardRewardsBinding((ConstraintLayout) rootView, ivTitleRewards, tvIKnow);
    }
    // Reached only after a break, when id holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
