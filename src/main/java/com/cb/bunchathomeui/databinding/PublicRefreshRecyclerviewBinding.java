/*
 * Binds the public_refresh_recyclerview layout, whose root is a SmartRefreshLayout, to typed
 * fields for a back-to-top image, a MultipleView and a RecyclerViewAtViewPager2. inflate creates
 * the view tree and hands it to bind. bind checks the three children in a fixed order and builds
 * the binding only if all are present. The root is exposed both through getRoot and as the public
 * refreshLayout field, and both hold the same object.
 */
package com.cb.bunchathomeui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.bunchatbaseres.MultipleView;
import com.cb.bunchathomeui.R;
import com.ui.view.RecyclerViewAtViewPager2;

public final class PublicRefreshRecyclerviewBinding implements ViewBinding {
  @NonNull
  private final com.scwang.smart.refresh.layout.SmartRefreshLayout rootView;

  @NonNull
  public final ImageView ivToTop;

  @NonNull
  public final MultipleView multipleView;

  @NonNull
  public final RecyclerViewAtViewPager2 recyclerView;

  @NonNull
  public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;

  private PublicRefreshRecyclerviewBinding(
      @NonNull com.scwang.smart.refresh.layout.SmartRefreshLayout rootView,
      @NonNull ImageView ivToTop, @NonNull MultipleView multipleView,
      @NonNull RecyclerViewAtViewPager2 recyclerView,
      @NonNull com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.ivToTop = ivToTop;
    this.multipleView = multipleView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public com.scwang.smart.refresh.layout.SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicRefreshRecyclerviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicRefreshRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view itself. When attachToParent is true the view is added
    // afterwards, so a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.public_refresh_recyclerview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicRefreshRecyclerviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The children are looked up in the order iv_to_top, multipleView, recyclerView. The first one
    // missing stops the search, and only its id is reported, even if later ones are missing too.
    missingId: {
      id = R.id.iv_to_top;
      ImageView ivToTop = ViewBindings.findChildViewById(rootView, id);
      if (ivToTop == null) {
        break missingId;
      }

      id = R.id.multipleView;
      MultipleView multipleView = ViewBindings.findChildViewById(rootView, id);
      if (multipleView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerViewAtViewPager2 recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // refreshLayout is not looked up by id but is the root itself, cast to SmartRefreshLayout. A
      // root of any other type throws ClassCastException here, before the constructor runs.
      com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout = (com.scwang.smart.refresh.layout.SmartRefreshLayout) rootView;

      return new PublicRefreshRecyclerviewBinding((com.scwang.smart.refresh.layout.SmartRefreshLayout) rootView,
          ivToTop, multipleView, recyclerView, refreshLayout);
    }
    // Turns the numeric id left over from the failed lookup into its resource name, so the message
    // names the view, for example "Missing required view with ID: <package>:id/recyclerView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
