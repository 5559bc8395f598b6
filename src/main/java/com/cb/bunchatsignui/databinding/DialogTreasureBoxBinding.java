/*
 * Binds dialog_treasure_box, a FrameLayout root whose only required child is a DayBoxDialog with
 * ID day_box. Callers inflate the layout or bind an existing root, and bind either returns the
 * holder or throws, naming day_box.
 */
package com.cb.bunchatsignui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.bunchatsignui.DayBoxDialog;
import com.cb.bunchatsignui.R;

/**
 * Binding for the treasure box dialog, which holds the daily box view (dialog_treasure_box).
 */
public final class DialogTreasureBoxBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * DayBoxDialog must be a View subclass, since findChildViewById only returns views found inside
   * the layout.
   */
  @NonNull
  public final DayBoxDialog dayBox;

  private DialogTreasureBoxBinding(@NonNull FrameLayout rootView, @NonNull DayBoxDialog dayBox) {
    this.rootView = rootView;
    this.dayBox = dayBox;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTreasureBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTreasureBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind gets the FrameLayout root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_treasure_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTreasureBoxBinding bind(@NonNull View rootView) {
    int id;
    // There is only one lookup, but the labelled block still routes a missing view to the shared
    // error path below.
    missingId: {
      id = R.id.day_box;
      DayBoxDialog dayBox = ViewBindings.findChildViewById(rootView, id);
      if (dayBox == null) {
        break missingId;
      }

      // The cast requires dialog_treasure_box's root to be a FrameLayout.
      return new DialogTreasureBoxBinding((FrameLayout) rootView, dayBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
