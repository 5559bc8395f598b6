/*
 * Launch screen that picks its layout and binding from BuildConstant.APP_ID, logs launch
 * analytics, and lets SplashPresenter choose the next screen through toMain, toRegister or
 * toSetFavLanguage. In the language path, the system language code is sent to the presenter. On
 * success the app switches to a matching supported language before opening main, and otherwise it
 * opens main directly. Every exit route finishes the activity, and finish logs loading_end. Back
 * presses are ignored.
 */
package com.cb.bunchathomeui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.cb.base.BaseActivity;
import com.cb.base.DataReportUtil;
import com.cb.bunchathomeui.R;
import com.cb.bunchathomeui.databinding.ActivitySplash2Binding;
import com.cb.bunchathomeui.databinding.ActivitySplashBinding;
import com.cb.home.ISplashView;
import com.cb.home.SplashPresenter;
import com.cb.report.Analytics;
import com.cb.router.RouteHelper;
import com.gyf.immersionbar.ImmersionBar;
import com.library.common.BuildConstant;
import com.library.common.language.MultiLanguages;
import com.net.httpworker.entity.FavLanguage;
import com.net.httpworker.entity.LanguageBean;

import java.util.List;
import java.util.Locale;

public class SplashActivity extends BaseActivity<SplashPresenter, ISplashView> implements ISplashView {


    /**
     * Only one of the two bindings is set, chosen by APP_ID in initViewBinding. splashBinding is
     * used only for APP_ID 21.
     */
    private ActivitySplashBinding splashBinding;

    private ActivitySplash2Binding viewBinding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setImmersionStatusBar() {
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .transparentStatusBar()
                .init();
    }

    @Override
    public int getLayoutResId() {
        // Only APP_ID 21 gets activity_splash, and every other value, 24 included, gets
        // activity_splash_2.
        switch (BuildConstant.APP_ID) {
            case 21:
                return R.layout.activity_splash;
            case 24:
                return R.layout.activity_splash_2;
            default:
                return R.layout.activity_splash_2;
        }
    }

    @Override
    public void initViewBinding(View view) {
        // Must match the choice in getLayoutResId, or the binding would be bound to a layout it
        // does not describe. The other binding field stays null.
        if (BuildConstant.APP_ID == 21) {
            splashBinding = ActivitySplashBinding.bind(view);
        } else {
            viewBinding = ActivitySplash2Binding.bind(view);
        }
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        DataReportUtil.onLaunch();
        Analytics.INSTANCE.track("loading_page");
        Analytics.INSTANCE.track("loading_start");
        // Each branch here uses viewBinding. None of these IDs is 21, so that binding is the one
        // initViewBinding set.
        switch (BuildConstant.APP_ID) {
            case 24:
                viewBinding.ivSplashBottom.setImageResource(R.drawable.icon_splash_bottom_2);
                viewBinding.tvBottomTips.setText(R.string.str_splash_pro);
                break;
            case 29:
                viewBinding.ivSplashBottom.setImageResource(R.drawable.icon_splash_bottom_3);
                viewBinding.tvBottomTips.setText(R.string.str_splash_lite);
                break;
            case 4:
                viewBinding.ivSplashBottom.setImageResource(R.drawable.icon_splash_bottom_3);
                break;
            default:
                break;
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public @Nullable
    SplashPresenter createPresenter() {
        return initPresenter(SplashPresenter.class);
    }

    @Override
    public void toMain() {
        // Finishing keeps the splash off the back stack, and it also logs loading_end through the
        // finish override.
        RouteHelper.INSTANCE.startMainActivity();
        finish();
    }

    @Override
    public void toRegister() {
        RouteHelper.INSTANCE.startActivity("/login/activity");

        finish();
    }

    @Override
    public void toSetFavLanguage(@Nullable List<FavLanguage.FavLanguageBean> languageList) {
        // Only the language code is sent; the result arrives in favSetLanguageSuccess or
        // favSetLanguageFailed.
        Locale sysLocale = MultiLanguages.getSystemLanguage();
        if (getPresenter() != null) {
            getPresenter().setFavLanguage(sysLocale.getLanguage());
        }
    }

    /**
     * 在点击返回键时不做任何事情
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void finish() {
        super.finish();
        // Logged after super.finish, so every route out of the splash that calls finish records
        // loading_end.
        Analytics.INSTANCE.track("loading_end");
    }

    @Override
    public void favSetLanguageSuccess() {
        // switchLanguage already opens main when it returns true, so only a false result needs
        // goMainActivity here. This keeps main from being started twice.
        boolean switchSuccess = switchLanguage();
        if (!switchSuccess) {
            // 无需跳转语言选择页
            goMainActivity();
        }
    }

    @Override
    public void favSetLanguageFailed() {
        // 无需跳转语言选择页
        goMainActivity();
    }

    /**
     * Returns false when the system language already equals the app language, is not in
     * LanguageBean.createList or could not be set. Languages are compared by code only, ignoring
     * case, and the country comes from the matching bean.
     */
    private boolean switchLanguage() {
        Locale sysLocale = MultiLanguages.getSystemLanguage();
        List<LanguageBean> languageBeans = LanguageBean.createList();
        // For example, a system language of "fr" and an app language of "FR" match, so nothing is
        // switched.
        if (sysLocale.getLanguage().equalsIgnoreCase(MultiLanguages.getAppLanguage().getLanguage())) {
            return false;
        }
        for (LanguageBean languageBean : languageBeans) {
            // The first bean whose code matches decides the result. The method returns on it
            // whether or not setting the language worked, so later beans are never tried.
            if (languageBean.getLanguage().equalsIgnoreCase(sysLocale.getLanguage())) {
                boolean res = MultiLanguages.setAppLanguage(SplashActivity.this, new Locale(languageBean.getLanguage(), languageBean.getCountry()));
                // Main opens here only when the new locale was applied. On failure, false goes
                // back to favSetLanguageSuccess, which then opens main.
                if (res) {
                    goMainActivity();
                }
                return res;
            }
        }
        return false;
    }

    private void goMainActivity() {
        RouteHelper.INSTANCE.startMainActivity();
        finish();
    }
}
