/*
 * Binds the activity_stranger layout, under a LinearLayout root, to the clearUnreadMsgBtn
 * ImageView, a MultipleView and a RecyclerView. Callers either inflate the layout or pass an
 * existing root to bind. bind checks each id in order and either builds the binding with all three
 * views or throws naming the first that is missing.
 */
package com.cb.bunchatimkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.bunchatbaseres.MultipleView;
import com.cb.bunchatimkit.R;

public final class ActivityStrangerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView clearUnreadMsgBtn;

  @NonNull
  public final MultipleView multipleView;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityStrangerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView clearUnreadMsgBtn, @NonNull MultipleView multipleView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.clearUnreadMsgBtn = clearUnreadMsgBtn;
    this.multipleView = multipleView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStrangerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStrangerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding afterwards keeps the parent's layout params
    // on the root; a true flag with a null parent cannot reach addView on an object.
    View root = inflater.inflate(R.layout.activity_stranger, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStrangerBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so a break out of this block leaves it holding the id
    // that was not found.
    missingId: {
      id = R.id.clear_unread_msg_btn;
      ImageView clearUnreadMsgBtn = ViewBindings.findChildViewById(rootView, id);
      if (clearUnreadMsgBtn == null) {
        break missingId;
      }

      // This layout's id is multiple_view, not the multipleView id used by the history and like
      // layouts, so the lookup matches only this exact name.
      id = R.id.multiple_view;
      MultipleView multipleView = ViewBindings.findChildViewById(rootView, id);
      if (multipleView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ActivityStrangerBinding((LinearLayout) rootView, clearUnreadMsgBtn, multipleView,
          recyclerView);
    }
    // Builds the message from the resource name of the failing id; if only recyclerView is absent,
    // the first two lookups succeed and the message names recyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
