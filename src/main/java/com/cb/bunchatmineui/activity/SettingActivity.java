/*
 * Builds the settings screen, whose rows open web pages, routed screens or dialogs; which rows
 * show depends on the stored login type and role. The message-top switch is backed by a flag in
 * StatusManager, and setSwitchStateUI copies that stored flag into the switch and its label at
 * start and after each tap. onResume rereads the stored favourite language for its label and logs
 * a page view.
 */
package com.cb.bunchatmineui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.cb.base.BaseActivity;
import com.cb.bunchatmineui.R;
import com.cb.bunchatmineui.databinding.ActivitySettingBinding;
import com.cb.bunchatmineui.dialog.AccountCancelDialog;
import com.cb.bunchatmineui.dialog.RateAppDialog;
import com.cb.report.Analytics;
import com.cb.router.RouteHelper;
import com.cb.router.provider.AccountServiceProvider;
import com.gyf.immersionbar.ImmersionBar;
import com.library.common.WebConstantKt;
import com.library.common.user.DeviceUniquelyId;
import com.library.common.user.StatusManager;
import com.library.common.user.UserManager;

import java.util.Locale;

public class SettingActivity extends BaseActivity {
  private ActivitySettingBinding viewBinding;

  /**
   * ImmersionBar's titleBar offsets the toolbar below the transparent status bar.
   */
  @Override public void setImmersionStatusBar() {
    ImmersionBar.with(this).titleBar(findViewById(R.id.toolbar)).transparentStatusBar().init();
  }

  @Override public int getLayoutResId() {
    return R.layout.activity_setting;
  }

  @Override public void initViewBinding(View rootView) {
    viewBinding = ActivitySettingBinding.bind(rootView);
  }

  @Override
  public void initView(@Nullable Bundle savedInstanceState) {
    toolBarTitle.setText(R.string.settings);
    // Shows the stored switch state before any tap.
    setSwitchStateUI();
  }

  @Override
  public void initData() {
    // Toolbar styling and click listeners are set here in initData rather than in initView.
    toolBarTitle.setTextColor(getResources().getColor(R.color.white90));
    toolBarBackImage.setImageResource(R.drawable.icon_back_white_bunchat);
    toolbar.setBackgroundColor(getResources().getColor(R.color.translate));

    viewBinding.rlPrivacyPolicy.setOnClickListener(v -> RouteHelper.INSTANCE
            .startWebActivity(WebConstantKt.privacyPolicy(), true));

    viewBinding.rlTermsService.setOnClickListener(v -> RouteHelper.INSTANCE
            .startWebActivity(WebConstantKt.userAndVipAgreement(), true));

    viewBinding.rlOptions.setOnClickListener(v -> RouteHelper.INSTANCE
            .startWebActivity(WebConstantKt.feedBackUrl(), true));

    viewBinding.rlRateApp.setOnClickListener(v -> showRateAppDialog());

    viewBinding.logout.setOnClickListener(v -> AccountServiceProvider.INSTANCE.logout(this));

    viewBinding.rlAccountCancel.setOnClickListener(v -> showAccountCancelDialog());

    viewBinding.rlBlacklist.setOnClickListener(v -> RouteHelper.INSTANCE
        .startActivity("/black/list/activity"));

    viewBinding.rlFavLanguage.setOnClickListener(v -> RouteHelper.INSTANCE.startFavLanActivity(2, null));

    viewBinding.rlLanguage.setOnClickListener(v -> RouteHelper.INSTANCE.startActivity("/langu/set/activity"));

    // The flipped selection is saved first, then setSwitchStateUI rereads the stored flag, so the
    // label and selection follow what was saved.
    viewBinding.ivTopSwitch.setOnClickListener(v->{
      v.setSelected(!v.isSelected());
      StatusManager.Companion.get().saveOpenMessageTop(v.isSelected());
      setSwitchStateUI();
    });

    // The account-cancel row shows only for login type 5.
    if (UserManager.instance().getLoginType() == 5) {
      viewBinding.rlAccountCancel.setVisibility(View.VISIBLE);
    } else {
      viewBinding.rlAccountCancel.setVisibility(View.GONE);
    }

    // Role 4 hides both the rate-app and logout rows.
    viewBinding.rlRateApp.setVisibility(UserManager.instance().getRole() == 4 ? View.GONE : View.VISIBLE);

    viewBinding.logout.setVisibility(UserManager.instance().getRole() == 4 ? View.GONE : View.VISIBLE);
  }

  @Override public void onResume() {
    super.onResume();
    // Read on every resume, so the label follows the stored value each time the screen returns.
    // The stored code becomes a Locale and is named in its own language, e.g. "fr" shows as
    // français.
    String language = DeviceUniquelyId.getInstance().readFavoriteLanguage();
    Locale locale = new Locale(language);
    viewBinding.favLanguageTv.setText(locale.getDisplayLanguage(locale));
    Analytics.INSTANCE.track("setting_page");
  }

  /**
   * Created on first use and reused for later taps, unlike the account-cancel dialog, which is new
   * each time.
   */
  private RateAppDialog rateAppDialog;
  private void showRateAppDialog() {
    if (rateAppDialog == null) rateAppDialog = new RateAppDialog();
    rateAppDialog.showDialog(this, null);
  }

  private void showAccountCancelDialog() {
    AccountCancelDialog accountCancelDialog = new AccountCancelDialog();
    accountCancelDialog.showDialog(this, null);
  }

  private void setSwitchStateUI(){
    boolean topOpen = StatusManager.Companion.get().isOpenMessageTop();
    viewBinding.switchStatusTv.setText(topOpen ? R.string.open : R.string.close);
    viewBinding.ivTopSwitch.setSelected(topOpen);
  }

}
