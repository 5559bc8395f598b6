package com.cb.bunchatugcui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.bunchatugcui.R;

/**
 * A view binding for the {@code item_report_list.xml} layout file, which
 * contains a RelativeLayout with an ImageView and a TextView.
 * This binding supports both inflating a new view based on the layout or
 * binding an existing view hierarchy.
 */
public final class ItemReportListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivChecked;

  @NonNull
  public final TextView reportText;

  /**
   * Private, so instances come only from inflate or bind, which have already checked that both
   * children exist.
   */
  private ItemReportListBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivChecked,
                               @NonNull TextView reportText) {
    this.rootView = rootView;
    this.ivChecked = ivChecked;
    this.reportText = reportText;
  }

  /**
   * Returns the root view for this binding.
   *
   * @return The root view.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new instance of {@code ItemReportListBinding} from the specified layout file.
   *
   * @param inflater   The LayoutInflater object that can be used to inflate any views in the layout.
   * @return The newly created instance of {@code ItemReportListBinding}.
   */
  @NonNull
  public static ItemReportListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of {@code ItemReportListBinding} from the specified layout file, and optionally
   * attaches it to the given {@code parent} ViewGroup.
   *
   * @param inflater   The LayoutInflater object that can be used to inflate any views in the layout.
   * @param parent     The ViewGroup that the inflated views will be attached to (if {@code attachToParent} is true).
   * @param attachToParent Whether the inflated views should be attached to the {@code parent} ViewGroup.
   * @return The newly created instance of {@code ItemReportListBinding}.
   */
  @NonNull
  public static ItemReportListBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done below so that the root View
    // itself is what gets bound.
    View root = inflater.inflate(R.layout.item_report_list, parent, false);
    // With attachToParent true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the views in the layout to the {@code ItemReportListBinding} instance.
   *
   * @param rootView The root view of the inflated layout.
   * @return An instance of {@code ItemReportListBinding} with references to the inflated views.
   */
  @NonNull
  public static ItemReportListBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so on a break it names the first child that was not found.
    // Later children are not checked.
    missingId: {
      id = R.id.iv_checked;
      ImageView ivChecked = ViewBindings.findChildViewById(rootView, id);
      if (ivChecked == null) {
        break missingId;
      }

      id = R.id.report_text;
      TextView reportText = ViewBindings.findChildViewById(rootView, id);
      if (reportText == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, otherwise this cast throws ClassCastException.
      return new ItemReportListBinding((RelativeLayout) rootView, ivChecked, reportText);
    }
    // getResourceName turns the numeric ID into its "package:type/name" form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
