/*
 * Resolves the five required views of the dialog_insufficient_balance layout into public final
 * fields of an immutable binding. inflate creates the ConstraintLayout tree, optionally adds it to
 * a parent, and hands it to bind. bind checks the ids in order and throws on the first one that is
 * absent.
 */
package com.cb.bunchatstoreui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.bunchatstoreui.R;

public final class DialogInsufficientBalanceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * cslContent is an inner ConstraintLayout, separate from the root that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout cslContent;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llGetMoreCards;

  @NonNull
  public final LinearLayout llTopUp;

  @NonNull
  public final TextView titleTv;

  private DialogInsufficientBalanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cslContent, @NonNull ImageView ivClose,
      @NonNull LinearLayout llGetMoreCards, @NonNull LinearLayout llTopUp,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.cslContent = cslContent;
    this.ivClose = ivClose;
    this.llGetMoreCards = llGetMoreCards;
    this.llTopUp = llTopUp;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInsufficientBalanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInsufficientBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only; attaching is done by hand below, so bind always gets
    // the layout's own root, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_insufficient_balance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInsufficientBalanceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cslContent;
      ConstraintLayout cslContent = ViewBindings.findChildViewById(rootView, id);
      if (cslContent == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.llGetMoreCards;
      LinearLayout llGetMoreCards = ViewBindings.findChildViewById(rootView, id);
      if (llGetMoreCards == null) {
        break missingId;
      }

      id = R.id.llTopUp;
      LinearLayout llTopUp = ViewBindings.findChildViewById(rootView, id);
      if (llTopUp == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Even when every child was found, the cast fails with ClassCastException if the layout root
      // is not a ConstraintLayout.
      return new DialogInsufficientBalanceBinding((ConstraintLayout) rootView, cslContent, ivClose,
          llGetMoreCards, llTopUp, titleTv);
    }
    // With ivClose missing, id holds R.id.ivClose and the message reports that name;
    // llGetMoreCards, llTopUp and title_tv are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
