/*
 * Shows the about screen with the app version and icon under a transparent toolbar and status bar,
 * and logs a page view on each resume. Tapping the logo five times within two seconds toggles a
 * stored debug mode, and each toggle also stores the referrer value paired with the new mode.
 */
package com.cb.bunchatmineui.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;

import androidx.annotation.Nullable;

import com.cb.base.BaseActivity;
import com.cb.bunchatmineui.R;
import com.cb.bunchatmineui.databinding.ActivityAboutBinding;
import com.cb.report.Analytics;
import com.gyf.immersionbar.ImmersionBar;
import com.library.common.user.DeviceUniquelyId;
import com.library.common.user.UserManager;
import com.library.common.utils.AppUtil;
import com.library.common.view.CommonToast;

public class AboutActivity extends BaseActivity {

  private ActivityAboutBinding viewBinding;

  @Override public int getLayoutResId() {
    return R.layout.activity_about;
  }

  @Override public void initViewBinding(View rootView) {
    viewBinding = ActivityAboutBinding.bind(rootView);
  }

  @Override public void initView(@Nullable Bundle savedInstanceState) {
    toolBarTitle.setText(R.string.mine_about);
    toolBarTitle.setTextColor(getResources().getColor(R.color.white90));
    toolBarBackImage.setImageResource(R.drawable.icon_back_white_bunchat);
    toolbar.setBackgroundColor(getResources().getColor(R.color.translate));

    // Content is drawn behind transparent system bars with light status bar icons, matching the
    // transparent toolbar set above.
    ImmersionBar.with(this).fitsSystemWindows(false).transparentBar()
        .statusBarDarkFont(false).keyboardEnable(true).init();

    viewBinding.tvVersion.setText(String.format(getString(R.string.mine_version),
        AppUtil.getAppVersion()));

    viewBinding.ivLogo.setOnClickListener(view -> changeDebug());

    // The layout's own logo stays when no app icon can be read.
    Drawable appIcon = AppUtil.getAppIcon(this);
    if (appIcon != null) {
      viewBinding.ivLogo.setImageDrawable(appIcon);
    }
  }

  @Override public void onResume() {
    super.onResume();
    Analytics.INSTANCE.track("about_us_page");
  }

  @Override public void initData() {
  }

  /**
   * Uptimes of the last five logo taps, oldest first. It is null before the first tap and after
   * each toggle, so a new toggle needs five fresh taps.
   */
  private long[] hits = null;

  /**
   * Click 5 times within 2 seconds to toggle debug mode
   */
  public void changeDebug() {
    if (hits == null) hits = new long[5];
    // Shifts the window left, dropping the oldest tap. Example: taps at 10000, 10300, 10600, 10900
    // and 11200 ms leave 10000 in slot 0, which is at least 11200 - 2000 = 9200, so the mode
    // flips.
    System.arraycopy(hits, 1, hits, 0, hits.length - 1);
    hits[hits.length - 1] = SystemClock.uptimeMillis();
    if (hits[0] >= (SystemClock.uptimeMillis() - 2000)) {
      hits = null;
      if (!UserManager.instance().isDebugMode()) {
        DeviceUniquelyId.getInstance().saveReferrer("Non-Organic");
        UserManager.instance().saveDebugMode(true);
        CommonToast.makeText().show("Debug model enable");
      } else {
        DeviceUniquelyId.getInstance().saveReferrer("Organic");
        UserManager.instance().saveDebugMode(false);
        CommonToast.makeText().show("Debug model cancel");
      }
    }
  }
}
