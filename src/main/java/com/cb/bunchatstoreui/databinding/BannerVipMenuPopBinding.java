/*
 * Gives typed access to four child views of the banner_vip_menu_pop layout and to its
 * RelativeLayout root. inflate builds the layout and passes it to bind. bind checks ll_banner,
 * topPic, tv_introduction and tv_title in that order and creates the binding only when all four
 * are found; otherwise it throws a NullPointerException naming the first missing ID.
 */
package com.cb.bunchatstoreui.databinding;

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

import com.cb.bunchatstoreui.R;

public final class BannerVipMenuPopBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A RelativeLayout here, while the field of the same name in BannerVipMenuBinding is a
   * LinearLayout, so code written for one binding's llBanner does not carry over to the other.
   */
  @NonNull
  public final RelativeLayout llBanner;

  @NonNull
  public final ImageView topPic;

  @NonNull
  public final TextView tvIntroduction;

  @NonNull
  public final TextView tvTitle;

  private BannerVipMenuPopBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout llBanner, @NonNull ImageView topPic, @NonNull TextView tvIntroduction,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llBanner = llBanner;
    this.topPic = topPic;
    this.tvIntroduction = tvIntroduction;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerVipMenuPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerVipMenuPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params here. Attaching is done on the next lines and
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.banner_vip_menu_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerVipMenuPopBinding bind(@NonNull View rootView) {
    // Holds the ID currently being searched, so the throw after the block can name the view that
    // was not found.
    int id;
    missingId: {
      id = R.id.ll_banner;
      RelativeLayout llBanner = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (llBanner == null) {
        break missingId;
      }

      id = R.id.topPic;
      ImageView topPic = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (topPic == null) {
        break missingId;
      }

      id = R.id.tv_introduction;
      TextView tvIntroduction = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIntroduction == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's outer element to be a RelativeLayout, or it throws
      // ClassCastException.
      return new BannerVipMenuPopBinding((RelativeLayout) rootView, llBanner, topPic,
          tvIntroduction, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
