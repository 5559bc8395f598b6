/*
 * Binds a features list that is inflated straight into a caller-supplied container, and that
 * container then serves as the root. inflate attaches the layout to parent and calls bind on that
 * same parent, so getRoot returns the container, not a view made here. bind finds nineteen
 * children: nine ImageViews, nine RelativeLayouts and one TextView, in that order. It throws on
 * the first id it cannot find, so a binding is only ever returned with every field set.
 */
package com.cb.bunchatmineui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.bunchatmineui.R;

import java.util.Objects;

public final class MineFeaturesListLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * The nine ImageView fields, from ivAbout to ivShare, are filled by the first nine lookups in
   * bind.
   */
  @NonNull
  public final ImageView ivAbout;

  @NonNull
  public final ImageView ivAccount;

  @NonNull
  public final ImageView ivCard;

  @NonNull
  public final ImageView ivCardEnter;

  @NonNull
  public final ImageView ivCustomer;

  @NonNull
  public final ImageView ivLanguage;

  @NonNull
  public final ImageView ivSecurityCentre;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ImageView ivShare;

  /**
   * The nine RelativeLayout fields, from rlAbout to rlShare, are filled next. rlCallLogs has no
   * ImageView field with a matching name, while the card has two image fields, ivCard and
   * ivCardEnter.
   */
  @NonNull
  public final RelativeLayout rlAbout;

  @NonNull
  public final RelativeLayout rlAccountInfo;

  @NonNull
  public final RelativeLayout rlCallLogs;

  @NonNull
  public final RelativeLayout rlCard;

  @NonNull
  public final RelativeLayout rlCustomerService;

  @NonNull
  public final RelativeLayout rlLanguage;

  @NonNull
  public final RelativeLayout rlSecurityCentre;

  @NonNull
  public final RelativeLayout rlSetting;

  @NonNull
  public final RelativeLayout rlShare;

  /**
   * The only TextView in this binding, and the last child bind looks up.
   */
  @NonNull
  public final TextView tvCardNum;

  private MineFeaturesListLayoutBinding(@NonNull View rootView, @NonNull ImageView ivAbout,
      @NonNull ImageView ivAccount, @NonNull ImageView ivCard, @NonNull ImageView ivCardEnter,
      @NonNull ImageView ivCustomer, @NonNull ImageView ivLanguage,
      @NonNull ImageView ivSecurityCentre, @NonNull ImageView ivSetting,
      @NonNull ImageView ivShare, @NonNull RelativeLayout rlAbout,
      @NonNull RelativeLayout rlAccountInfo, @NonNull RelativeLayout rlCallLogs,
      @NonNull RelativeLayout rlCard, @NonNull RelativeLayout rlCustomerService,
      @NonNull RelativeLayout rlLanguage, @NonNull RelativeLayout rlSecurityCentre,
      @NonNull RelativeLayout rlSetting, @NonNull RelativeLayout rlShare,
      @NonNull TextView tvCardNum) {
    this.rootView = rootView;
    this.ivAbout = ivAbout;
    this.ivAccount = ivAccount;
    this.ivCard = ivCard;
    this.ivCardEnter = ivCardEnter;
    this.ivCustomer = ivCustomer;
    this.ivLanguage = ivLanguage;
    this.ivSecurityCentre = ivSecurityCentre;
    this.ivSetting = ivSetting;
    this.ivShare = ivShare;
    this.rlAbout = rlAbout;
    this.rlAccountInfo = rlAccountInfo;
    this.rlCallLogs = rlCallLogs;
    this.rlCard = rlCard;
    this.rlCustomerService = rlCustomerService;
    this.rlLanguage = rlLanguage;
    this.rlSecurityCentre = rlSecurityCentre;
    this.rlSetting = rlSetting;
    this.rlShare = rlShare;
    this.tvCardNum = tvCardNum;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MineFeaturesListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected here with the message "parent", before any view is inflated.
    Objects.requireNonNull(parent, "parent");
    // With a non-null parent this overload attaches the inflated views to it. Repeating the call
    // on the same parent adds a second set of views with the same ids.
    inflater.inflate(R.layout.mine_features_list_layout, parent);
    // bind searches below parent, so if parent already held views with these ids, the earliest one
    // in child order is bound, not necessarily the views just inflated.
    return bind(parent);
  }

  @NonNull
  public static MineFeaturesListLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // A break leaves this block with id set to the failed lookup. For example, if rl_call_logs is
    // absent, the nine image lookups and rl_about and rl_account_info succeed, and the throw
    // reports R.id.rl_call_logs.
    missingId: {
      id = R.id.iv_about;
      // findChildViewById searches only the descendants of rootView. If rootView is not a
      // ViewGroup it finds nothing, so the very first lookup, iv_about, is the one reported.
      ImageView ivAbout = ViewBindings.findChildViewById(rootView, id);
      if (ivAbout == null) {
        break missingId;
      }

      id = R.id.iv_account;
      ImageView ivAccount = ViewBindings.findChildViewById(rootView, id);
      if (ivAccount == null) {
        break missingId;
      }

      id = R.id.iv_card;
      ImageView ivCard = ViewBindings.findChildViewById(rootView, id);
      if (ivCard == null) {
        break missingId;
      }

      id = R.id.iv_card_enter;
      ImageView ivCardEnter = ViewBindings.findChildViewById(rootView, id);
      if (ivCardEnter == null) {
        break missingId;
      }

      id = R.id.iv_customer;
      ImageView ivCustomer = ViewBindings.findChildViewById(rootView, id);
      if (ivCustomer == null) {
        break missingId;
      }

      id = R.id.iv_language;
      ImageView ivLanguage = ViewBindings.findChildViewById(rootView, id);
      if (ivLanguage == null) {
        break missingId;
      }

      id = R.id.iv_security_centre;
      ImageView ivSecurityCentre = ViewBindings.findChildViewById(rootView, id);
      if (ivSecurityCentre == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.rl_about;
      RelativeLayout rlAbout = ViewBindings.findChildViewById(rootView, id);
      if (rlAbout == null) {
        break missingId;
      }

      id = R.id.rl_account_info;
      RelativeLayout rlAccountInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlAccountInfo == null) {
        break missingId;
      }

      id = R.id.rl_call_logs;
      RelativeLayout rlCallLogs = ViewBindings.findChildViewById(rootView, id);
      if (rlCallLogs == null) {
        break missingId;
      }

      id = R.id.rl_card;
      RelativeLayout rlCard = ViewBindings.findChildViewById(rootView, id);
      if (rlCard == null) {
        break missingId;
      }

      id = R.id.rl_customer_service;
      RelativeLayout rlCustomerService = ViewBindings.findChildViewById(rootView, id);
      if (rlCustomerService == null) {
        break missingId;
      }

      id = R.id.rl_language;
      RelativeLayout rlLanguage = ViewBindings.findChildViewById(rootView, id);
      if (rlLanguage == null) {
        break missingId;
      }

      id = R.id.rl_security_centre;
      RelativeLayout rlSecurityCentre = ViewBindings.findChildViewById(rootView, id);
      if (rlSecurityCentre == null) {
        break missingId;
      }

      id = R.id.rl_setting;
      RelativeLayout rlSetting = ViewBindings.findChildViewById(rootView, id);
      if (rlSetting == null) {
        break missingId;
      }

      id = R.id.rl_share;
      RelativeLayout rlShare = ViewBindings.findChildViewById(rootView, id);
      if (rlShare == null) {
        break missingId;
      }

      id = R.id.tv_card_num;
      TextView tvCardNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCardNum == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups succeeded. The argument order must match the
      // constructor's parameter order, since several parameters share a type and a swap would
      // still compile.
      return new MineFeaturesListLayoutBinding(rootView, ivAbout, ivAccount, ivCard, ivCardEnter,
          ivCustomer, ivLanguage, ivSecurityCentre, ivSetting, ivShare, rlAbout, rlAccountInfo,
          rlCallLogs, rlCard, rlCustomerService, rlLanguage, rlSecurityCentre, rlSetting, rlShare,
          tvCardNum);
    }
    // The resource name takes the form package:id/entry, which tells a maintainer which layout id
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
