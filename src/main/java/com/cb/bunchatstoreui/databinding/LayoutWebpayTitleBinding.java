/*
 * Wraps the title bar layout, whose root is a LinearLayout, and gives typed access to its close
 * button and progress bar. The inflate overloads build the view, and bind looks up each required
 * child by id. If a child is missing, bind throws with that child's resource name.
 */
package com.cb.bunchatstoreui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.bunchatstoreui.R;

public final class LayoutWebpayTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ProgressBar mProgressBar;

  private LayoutWebpayTitleBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnClose,
      @NonNull ProgressBar mProgressBar) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.mProgressBar = mProgressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWebpayTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWebpayTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and then adds the view by hand, so the returned root is
    // the inflated view itself and not the parent. The parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_webpay_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWebpayTitleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    // The labelled block lets either lookup jump straight to the throw while id still holds the id
    // that failed. For example, if btn_close is found but mProgressBar is not, id is
    // R.id.mProgressBar when the exception is built.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.mProgressBar;
      ProgressBar mProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (mProgressBar == null) {
        break missingId;
      }

      // The cast requires the bound view's root to be a LinearLayout. Any other root type throws
      // ClassCastException here.
      return new LayoutWebpayTitleBinding((LinearLayout) rootView, btnClose, mProgressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
