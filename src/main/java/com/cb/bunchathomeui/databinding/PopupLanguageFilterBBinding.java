/*
 * Binds the popup_language_filter_b layout to typed fields. inflate builds the view tree and
 * passes it to bind. bind looks up the one required child by id and wraps it together with the
 * root. The root ConstraintLayout is stored twice, in the private rootView_ that getRoot returns
 * and in the public rootView field, and both refer to the same object.
 */
package com.cb.bunchathomeui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.bunchathomeui.R;

public final class PopupLanguageFilterBBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final LinearLayoutCompat linearLayout;

  @NonNull
  public final ConstraintLayout rootView;

  private PopupLanguageFilterBBinding(@NonNull ConstraintLayout rootView_,
      @NonNull LinearLayoutCompat linearLayout, @NonNull ConstraintLayout rootView) {
    this.rootView_ = rootView_;
    this.linearLayout = linearLayout;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static PopupLanguageFilterBBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupLanguageFilterBBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToParent false, so the parent only supplies layout
    // params. The add is done explicitly below, which means parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.popup_language_filter_b, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupLanguageFilterBBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id that was
    // not found, so the code after the block can name it in the exception.
    missingId: {
      id = R.id.linear_layout;
      LinearLayoutCompat linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      // The passed view must itself be a ConstraintLayout, or this cast throws ClassCastException.
      return new PopupLanguageFilterBBinding((ConstraintLayout) rootView, linearLayout,
          (ConstraintLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
