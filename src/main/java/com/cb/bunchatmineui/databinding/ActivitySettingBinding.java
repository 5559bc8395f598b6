/*
 * Holds typed references to the views of activity_setting. These are a top switch image with its
 * status text, the favourite-language text, a logout text and eight RelativeLayout rows: account
 * cancel, blacklist, favourite language, language, options, privacy policy, rate app and terms of
 * service. Both inflate overloads end in bind, which resolves every view by ID before building the
 * holder in one step, so a caller never sees a partly filled binding.
 */
package com.cb.bunchatmineui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.bunchatmineui.R;

/**
 * Binding for activity_setting: the settings rows, the message-top switch and logout.
 */
public final class ActivitySettingBinding implements ViewBinding {
  /**
   * Kept private; callers reach the root only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTopSwitch;

  @NonNull
  public final TextView favLanguageTv;

  @NonNull
  public final TextView logout;

  @NonNull
  public final RelativeLayout rlAccountCancel;

  @NonNull
  public final RelativeLayout rlBlacklist;

  @NonNull
  public final RelativeLayout rlFavLanguage;

  @NonNull
  public final RelativeLayout rlLanguage;

  @NonNull
  public final RelativeLayout rlOptions;

  @NonNull
  public final RelativeLayout rlPrivacyPolicy;

  @NonNull
  public final RelativeLayout rlRateApp;

  @NonNull
  public final RelativeLayout rlTermsService;

  @NonNull
  public final TextView switchStatusTv;

  /**
   * Private, so instances come only from bind, which passes every argument as a non-null view
   * found under the root.
   */
  private ActivitySettingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivTopSwitch,
      @NonNull TextView favLanguageTv,
      @NonNull TextView logout,
      @NonNull RelativeLayout rlAccountCancel,
      @NonNull RelativeLayout rlBlacklist,
      @NonNull RelativeLayout rlFavLanguage,
      @NonNull RelativeLayout rlLanguage,
      @NonNull RelativeLayout rlOptions,
      @NonNull RelativeLayout rlPrivacyPolicy,
      @NonNull RelativeLayout rlRateApp,
      @NonNull RelativeLayout rlTermsService,
      @NonNull TextView switchStatusTv) {
    this.rootView = rootView;
    this.ivTopSwitch = ivTopSwitch;
    this.favLanguageTv = favLanguageTv;
    this.logout = logout;
    this.rlAccountCancel = rlAccountCancel;
    this.rlBlacklist = rlBlacklist;
    this.rlFavLanguage = rlFavLanguage;
    this.rlLanguage = rlLanguage;
    this.rlOptions = rlOptions;
    this.rlPrivacyPolicy = rlPrivacyPolicy;
    this.rlRateApp = rlRateApp;
    this.rlTermsService = rlTermsService;
    this.switchStatusTv = switchStatusTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false whatever the flag, so the returned view is always the
    // layout's own root. Inflating with true would return the parent instead.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    int id;
    // All twelve lookups share one labelled block. Each sets id first, and any null jumps straight
    // to the error after the block, skipping the lookups that remain.
    missingId: {
      id = R.id.iv_top_switch;
      ImageView ivTopSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivTopSwitch == null) {
        break missingId;
      }

      id = R.id.fav_language_tv;
      TextView favLanguageTv = ViewBindings.findChildViewById(rootView, id);
      if (favLanguageTv == null) {
        break missingId;
      }

      id = R.id.logout;
      TextView logout = ViewBindings.findChildViewById(rootView, id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.rl_account_cancel;
      RelativeLayout rlAccountCancel = ViewBindings.findChildViewById(rootView, id);
      if (rlAccountCancel == null) {
        break missingId;
      }

      id = R.id.rl_blacklist;
      RelativeLayout rlBlacklist = ViewBindings.findChildViewById(rootView, id);
      if (rlBlacklist == null) {
        break missingId;
      }

      id = R.id.rl_fav_language;
      RelativeLayout rlFavLanguage = ViewBindings.findChildViewById(rootView, id);
      if (rlFavLanguage == null) {
        break missingId;
      }

      id = R.id.rl_language;
      RelativeLayout rlLanguage = ViewBindings.findChildViewById(rootView, id);
      if (rlLanguage == null) {
        break missingId;
      }

      id = R.id.rl_options;
      RelativeLayout rlOptions = ViewBindings.findChildViewById(rootView, id);
      if (rlOptions == null) {
        break missingId;
      }

      id = R.id.rl_privacy_policy;
      RelativeLayout rlPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (rlPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.rl_rate_app;
      RelativeLayout rlRateApp = ViewBindings.findChildViewById(rootView, id);
      if (rlRateApp == null) {
        break missingId;
      }

      id = R.id.rl_terms_service;
      RelativeLayout rlTermsService = ViewBindings.findChildViewById(rootView, id);
      if (rlTermsService == null) {
        break missingId;
      }

      // This is the last lookup; switch_status_tv is required like every other view here.
      id = R.id.switch_status_tv;
      TextView switchStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (switchStatusTv == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Eight of them are
      // RelativeLayouts, so swapping two would still compile but bind the wrong rows.
      return new ActivitySettingBinding((LinearLayout) rootView, ivTopSwitch, favLanguageTv,
          logout, rlAccountCancel, rlBlacklist, rlFavLanguage, rlLanguage, rlOptions,
          rlPrivacyPolicy, rlRateApp, rlTermsService, switchStatusTv);
    }
    // Reached only through a break, when id holds the ID whose lookup returned null. For example,
    // it is R.id.logout if the first two views exist but logout does not.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull promise on bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
