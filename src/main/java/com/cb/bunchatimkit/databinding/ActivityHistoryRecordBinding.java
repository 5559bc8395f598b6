/*
 * Binds the activity_history_record layout, whose root is a LinearLayoutCompat, to three typed
 * fields: a MultipleView, a SmartRefreshLayout and the rvRecordList RecyclerView. inflate loads
 * the layout and passes it to bind, which looks up each child by id and throws a
 * NullPointerException naming the first one missing. getRoot returns the root for the host to
 * display.
 */
package com.cb.bunchatimkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.bunchatbaseres.MultipleView;
import com.cb.bunchatimkit.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityHistoryRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MultipleView multipleView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvRecordList;

  private ActivityHistoryRecordBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MultipleView multipleView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rvRecordList) {
    this.rootView = rootView;
    this.multipleView = multipleView;
    this.refreshLayout = refreshLayout;
    this.rvRecordList = rvRecordList;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHistoryRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHistoryRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToParent false gives the root the parent's layout params, and
    // the separate addView then attaches it, so a true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_history_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHistoryRecordBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup so that a break leaves it naming the view that was not found;
    // the checks run in the order multipleView, refreshLayout, rvRecordList.
    missingId: {
      id = R.id.multipleView;
      MultipleView multipleView = ViewBindings.findChildViewById(rootView, id);
      if (multipleView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rvRecordList;
      RecyclerView rvRecordList = ViewBindings.findChildViewById(rootView, id);
      if (rvRecordList == null) {
        break missingId;
      }

      // A root that is not a LinearLayoutCompat fails this cast with ClassCastException, even
      // though all three children were found.
      return new ActivityHistoryRecordBinding((LinearLayoutCompat) rootView, multipleView,
          refreshLayout, rvRecordList);
    }
    // For example, if only refreshLayout is absent, id still holds R.id.refreshLayout and its
    // resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
