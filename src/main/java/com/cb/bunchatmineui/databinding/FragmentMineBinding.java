/*
 * Binds fragment_mine, whose ScrollView root has one required child, ll_charge_top. With only one
 * lookup, bind checks it directly, without a labelled block.
 */
package com.cb.bunchatmineui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.bunchatmineui.R;

/**
 * Binding for fragment_mine. The header, charge and features blocks are merged into this layout,
 * so their own bindings bind this root too.
 */
public final class FragmentMineBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout llChargeTop;

  private FragmentMineBinding(@NonNull ScrollView rootView, @NonNull LinearLayout llChargeTop) {
    this.rootView = rootView;
    this.llChargeTop = llChargeTop;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached during inflation, so bind always receives the ScrollView root
    // itself rather than the parent.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    int id = R.id.ll_charge_top;
    LinearLayout llChargeTop = ViewBindings.findChildViewById(rootView, id);
    if (llChargeTop == null) {
      // A missing ll_charge_top fails here with its resource name, before the root is cast.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast requires fragment_mine's root to be a ScrollView.
    return new FragmentMineBinding((ScrollView) rootView, llChargeTop);
  }
}
