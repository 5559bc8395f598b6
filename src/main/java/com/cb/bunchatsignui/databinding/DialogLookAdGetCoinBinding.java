/*
 * Holds typed references to dialog_look_ad_get_coin: a LinearLayout root with a close ImageView, a
 * look-ad TextView, a ProgressBar, its progress text and a total-count text. The inflate overloads
 * create the layout and pass its root to bind. bind resolves the five children in declaration
 * order and either returns a filled holder or throws, naming the first absent ID.
 */
package com.cb.bunchatsignui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.bunchatsignui.R;

/**
 * Binding for the watch-ads-for-coins dialog (dialog_look_ad_get_coin).
 */
public final class DialogLookAdGetCoinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final TextView lookAdBtn;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView progressTv;

  @NonNull
  public final TextView totalCountTv;

  /**
   * Private; bind is the only caller, and it passes views already checked to be non-null.
   */
  private DialogLookAdGetCoinBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeBtn, @NonNull TextView lookAdBtn, @NonNull ProgressBar progressBar, @NonNull TextView progressTv, @NonNull TextView totalCountTv) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.lookAdBtn = lookAdBtn;
    this.progressBar = progressBar;
    this.progressTv = progressTv;
    this.totalCountTv = totalCountTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLookAdGetCoinBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes are not applied from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLookAdGetCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root itself. Attaching by hand
    // afterwards keeps that return value.
    View root = inflater.inflate(R.layout.dialog_look_ad_get_coin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLookAdGetCoinBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so the error path after the block knows which view was
    // missing.
    missingId: {
      id = R.id.close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.look_ad_btn;
      TextView lookAdBtn = ViewBindings.findChildViewById(rootView, id);
      if (lookAdBtn == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_tv;
      TextView progressTv = ViewBindings.findChildViewById(rootView, id);
      if (progressTv == null) {
        break missingId;
      }

      id = R.id.total_count_tv;
      TextView totalCountTv = ViewBindings.findChildViewById(rootView, id);
      if (totalCountTv == null) {
        break missingId;
      }

      // The cast assumes dialog_look_ad_get_coin's root is a LinearLayout.
      return new DialogLookAdGetCoinBinding((LinearLayout) rootView, closeBtn, lookAdBtn, progressBar, progressTv, totalCountTv);
    }
    // For example, a layout without progress_tv fails with that resource name even though
    // close_btn, look_ad_btn and progress_bar were all found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
