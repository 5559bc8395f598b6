/*
 * Holds typed references to activity_call_logs: the LinearLayout root, a MultipleView, the
 * RecyclerView and the SmartRefreshLayout. inflate creates the layout and hands it to bind. bind
 * looks up the three children in order and either builds the holder or throws, naming the missing
 * ID.
 */
package com.cb.bunchatmineui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.bunchatbaseres.MultipleView;
import com.cb.bunchatmineui.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding for activity_call_logs: the refreshable list and its empty / error view.
 */
public final class ActivityCallLogsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MultipleView multipleView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private ActivityCallLogsBinding(@NonNull LinearLayout rootView,
      @NonNull MultipleView multipleView, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.multipleView = multipleView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCallLogsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCallLogsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters during inflation. Attaching happens separately and
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_call_logs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCallLogsBinding bind(@NonNull View rootView) {
    int id;
    // Children are checked in the order multiple_view, recycler_view, refresh_layout. If several
    // are absent, only the first in that order is reported.
    missingId: {
      id = R.id.multiple_view;
      MultipleView multipleView = ViewBindings.findChildViewById(rootView, id);
      if (multipleView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // Reaching this line means all three lookups returned views. The cast assumes the layout's
      // root is a LinearLayout.
      return new ActivityCallLogsBinding((LinearLayout) rootView, multipleView, recyclerView,
          refreshLayout);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
