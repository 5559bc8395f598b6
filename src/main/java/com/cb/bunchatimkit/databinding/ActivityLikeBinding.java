/*
 * Binds the activity_like layout, rooted in a LinearLayout, to a MultipleView, a
 * RecyclerViewAtViewPager2 and a SmartRefreshLayout. Both inflate overloads end in bind, which
 * resolves each child by id and builds a binding only when all three are present. getRoot hands
 * back the root view.
 */
package com.cb.bunchatimkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.bunchatbaseres.MultipleView;
import com.cb.bunchatimkit.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ui.view.RecyclerViewAtViewPager2;

public final class ActivityLikeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MultipleView multipleView;

  @NonNull
  public final RecyclerViewAtViewPager2 recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private ActivityLikeBinding(@NonNull LinearLayout rootView, @NonNull MultipleView multipleView,
      @NonNull RecyclerViewAtViewPager2 recyclerView, @NonNull SmartRefreshLayout refreshLayout) {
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
  public static ActivityLikeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation, but the attach happens explicitly below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_like, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLikeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup breaks out of this block on null, so reaching the return means all three views
    // were found.
    missingId: {
      id = R.id.multipleView;
      MultipleView multipleView = ViewBindings.findChildViewById(rootView, id);
      if (multipleView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // Assigned to a RecyclerViewAtViewPager2 variable, so a view with this id of another class
      // fails with ClassCastException rather than being treated as missing.
      RecyclerViewAtViewPager2 recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      return new ActivityLikeBinding((LinearLayout) rootView, multipleView, recyclerView,
          refreshLayout);
    }
    // The failing id, left set by the last lookup that ran, is turned into its resource name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
