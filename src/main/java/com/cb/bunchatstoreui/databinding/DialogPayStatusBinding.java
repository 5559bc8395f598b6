/*
 * Collects the seven views of dialog_pay_status behind typed fields. inflate creates the tree and
 * routes it through bind. bind alone checks that each view exists, in the order btnBack,
 * btnConfirm, btnLayout, dismissBtn, payResultImg, payResultTv, titleTv, and only then calls the
 * private constructor. The first absent view ends the search and raises a NullPointerException
 * carrying its resource name, so the views after it are never looked up.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.bunchatstoreui.R;

/**
 * Binding for dialog_pay_status: a LinearLayout root holding the result image and texts, the close
 * button and btnLayout (a LinearLayout child) with the back and confirm buttons.
 */
public final class DialogPayStatusBinding implements ViewBinding {
  /**
   * Returned by getRoot. Unlike the children, it is not a public field.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnBack;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final LinearLayout btnLayout;

  @NonNull
  public final ImageView dismissBtn;

  @NonNull
  public final ImageView payResultImg;

  @NonNull
  public final TextView payResultTv;

  @NonNull
  public final TextView titleTv;

  /**
   * Private so that instances exist only through bind, with every child already checked non-null.
   */
  private DialogPayStatusBinding(@NonNull LinearLayout rootView, @NonNull TextView btnBack,
      @NonNull TextView btnConfirm, @NonNull LinearLayout btnLayout,
      @NonNull ImageView dismissBtn, @NonNull ImageView payResultImg,
      @NonNull TextView payResultTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnConfirm = btnConfirm;
    this.btnLayout = btnLayout;
    this.dismissBtn = dismissBtn;
    this.payResultImg = payResultImg;
    this.payResultTv = payResultTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root is inflated without layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static DialogPayStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPayStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself. When attachToParent is true the root is added
    // below, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.dialog_pay_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPayStatusBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnBack;
      // The explicit casts throw ClassCastException if the view under that id has another type.
      // That failure is separate from the missing-view path, which only covers null.
      TextView btnBack = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      TextView btnConfirm = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btnLayout;
      // btnLayout is found from the root like the others. findChildViewById searches the whole
      // tree below the root, so the buttons nested inside btnLayout are found the same way.
      LinearLayout btnLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnLayout == null) {
        break missingId;
      }

      id = R.id.dismissBtn;
      ImageView dismissBtn = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (dismissBtn == null) {
        break missingId;
      }

      id = R.id.payResultImg;
      ImageView payResultImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (payResultImg == null) {
        break missingId;
      }

      id = R.id.payResultTv;
      TextView payResultTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (payResultTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The root cast requires the layout's top view to be a LinearLayout.
      return new DialogPayStatusBinding((LinearLayout) rootView, btnBack, btnConfirm, btnLayout,
          dismissBtn, payResultImg, payResultTv, titleTv);
    }
    // Reached only by a break, with id left at the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
