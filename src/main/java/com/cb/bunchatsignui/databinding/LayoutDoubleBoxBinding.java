/*
 * Gives typed access to the single coin_num_tv text of layout_double_box, whose root must be a
 * LinearLayout or the cast in bind fails. inflate builds the tree and passes it to bind, which
 * either returns a binding holding both views or throws a NullPointerException naming the missing
 * child.
 */
package com.cb.bunchatsignui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.bunchatsignui.R;

/**
 * Binding for the doubled award of the daily box (layout_double_box).
 */
public final class LayoutDoubleBoxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView coinNumTv;

  private LayoutDoubleBoxBinding(@NonNull LinearLayout rootView, @NonNull TextView coinNumTv) {
    this.rootView = rootView;
    this.coinNumTv = coinNumTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDoubleBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDoubleBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params. It is added to only when attachToParent is true, so
    // in that case it must not be null.
    View root = inflater.inflate(R.layout.layout_double_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDoubleBoxBinding bind(@NonNull View rootView) {
    int id;
    // The id is declared outside the block so the failure path after it can name the view that was
    // not found.
    missingId: {
      id = R.id.coin_num_tv;
      TextView coinNumTv = ViewBindings.findChildViewById(rootView, id);
      if (coinNumTv == null) {
        break missingId;
      }

      return new LayoutDoubleBoxBinding((LinearLayout) rootView, coinNumTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
