/*
 * Drives the login screen, which offers visitor, account-password, Google and Facebook sign-in,
 * all converging on the same presenter and result observers. Social flows produce a token that
 * doThirdLogin posts into the presenter's access-token LiveData. The observer registered in
 * createObserver hands that token to realThirdLogin, which calls socialLogin on a pool thread with
 * the current loginType. Password login calls pwdLogin directly, but both paths report through the
 * login LiveData, whose observer stores the user and requests favourite languages before routing
 * on. The loginType field is the shared state: each button click sets it, and onActivityResult,
 * socialLogin and the language route read it later.
 */
package com.cb.bunchatloginui;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cb.account.ThirdLoginManager;
import com.cb.base.BaseActivity;
import com.cb.base.DataReportUtil;
import com.cb.bunchatbaseres.LoadingBarHelper;
import com.cb.bunchatloginui.databinding.ActivityLoginBinding;
import com.cb.bunchatloginui.dialog.PasswordLoginDialog;
import com.cb.login.LoginPresenter;
import com.cb.report.Analytics;
import com.cb.router.RouteHelper;
import com.cb.tools.JWTUtils;
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.gyf.immersionbar.ImmersionBar;
import com.library.common.BuildConstant;
import com.library.common.WebConstantKt;
import com.library.common.handler.ZThreadPool;
import com.library.common.handler.ZWeakReferenceHandler;
import com.library.common.structure.IBaseView;
import com.library.common.user.UserManager;
import com.library.common.utils.AppUtil;
import com.library.common.utils.LocationHelper;
import com.library.common.view.CommonToast;
import com.log.cblog.ZLog;
import com.net.httpworker.entity.UserBean;
import com.net.httpworker.entity.UserData;
import com.net.httpworker.model.UserModel;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.player.IjkPlayerManager;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.player.SystemPlayerManager;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

import java.util.HashMap;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 登录
 *
 * @ClassName LoginActivity
 */
@Route(path = "/login/activity")
public class LoginActivity extends BaseActivity<LoginPresenter, IBaseView> implements Handler.Callback {

    /**
     * Assigned in initViewBinding and dereferenced everywhere else, so it must be bound before
     * initView and the video lifecycle callbacks run.
     */
    private ActivityLoginBinding viewBinding;

    /**
     * Created lazily on the first password-login tap and reused afterwards, so its listener is
     * attached only once; it stays null if that button is never used, which hidePasswordDialog
     * tolerates.
     */
    private PasswordLoginDialog passwordLoginDialog;
    /**
     * Built in initView with this activity as its Handler.Callback, whose handleMessage returns
     * false for every message; onDestroy clears and drops it.
     */
    private ZWeakReferenceHandler handler;

    // 1 = google, 2 = facebook, 3 = 访客
    private int loginType = 1;

    /**
     * Coarse and fine location are checked and requested together; request code 1000 in
     * checkLocationPermission pairs with the check in onPermissionsGranted.
     */
    private String[] permissions = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION};

    private UserModel userModel = new UserModel();


    @Override
    public int getLayoutResId() {
        return R.layout.activity_login;
    }

    @Override
    public void initViewBinding(View view) {
        viewBinding = ActivityLoginBinding.bind(view);
    }

    @Nullable
    @Override
    public LoginPresenter createPresenter() {
        return initPresenter(LoginPresenter.class);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        handler = new ZWeakReferenceHandler(this);
        initPrivacyAndTerms();
        checkLocationPermission();

        DataReportUtil.onPageShow("login_page_show");

        // 是否显示访客登录
        if (UserManager.instance().isLogin()) {
            viewBinding.ivVisitorLogin.setVisibility(View.GONE);
        } else {
            viewBinding.ivVisitorLogin.setVisibility(View.VISIBLE);
        }

        // 按APP_ID设置登录页Logo
        switch (BuildConstant.APP_ID) {
            // Every branch, default included, sets the same drawable, so the logo does not vary
            // with APP_ID.
            case 4:
                viewBinding.ivLoginLogo.setBackgroundResource(R.drawable.icon_bunchat_login_logo);
                break;
            case 21:
                viewBinding.ivLoginLogo.setBackgroundResource(R.drawable.icon_bunchat_login_logo);
                break;
            case 24:
                viewBinding.ivLoginLogo.setBackgroundResource(R.drawable.icon_bunchat_login_logo);
                break;
            case 29:
                viewBinding.ivLoginLogo.setBackgroundResource(R.drawable.icon_bunchat_login_logo);
                break;
            default:
                viewBinding.ivLoginLogo.setBackgroundResource(R.drawable.icon_bunchat_login_logo);
                break;
        }

        // 访客登录
        viewBinding.ivVisitorLogin.setOnClickListener(v -> {
            // Visitor login reuses the social path: the Android ID goes through
            // JWTUtils.JWTGenerate and is submitted like a provider token, with loginType 3
            // telling socialLogin which kind it is.
            loginType = 3;
            String token = JWTUtils.JWTGenerate(AppUtil.getAndroidID());
            doThirdLogin(token);
            //Report
            Analytics.INSTANCE.track("click_login", new HashMap<String, Object>() {{
                put("login_type", "visitor_login");
            }});
        });

        // 账号密码登录
        viewBinding.tvPasswordLogin.setOnClickListener(v -> {
            if (passwordLoginDialog == null) {
                passwordLoginDialog = new PasswordLoginDialog();
                passwordLoginDialog.setOnLoginClickListener(new PasswordLoginDialog.OnLoginClickListener() {
                    @Override
                    public void onClickLogin(String account, String passWord) {
                        doPasswordLogin(account, passWord);
                    }
                });
            }
            // Shown on every tap, whether just built or reused; its callback runs doPasswordLogin,
            // and the dialog stays open until a successful login result reaches
            // hidePasswordDialog.
            passwordLoginDialog.showDialog(LoginActivity.this, null);
        });

        // google登录
        viewBinding.ivGoogleLogin.setOnClickListener(v -> {
            // Set before googleLogin starts the provider flow, because onActivityResult reads it
            // to choose the Google branch when the result returns.
            loginType = 1;
            if (getPresenter() != null) {
                getPresenter().googleLogin(LoginActivity.this);
            }
            //Report
            Analytics.INSTANCE.track("click_login", new HashMap<String, Object>() {{
                put("login_type", "gp_login");
            }});
        });

        // facebook登录
        viewBinding.ivFbLogin.setOnClickListener(v -> {
            // Set before facebookLogin so that onActivityResult forwards every later result to the
            // Facebook callback.
            loginType = 2;
            if (getPresenter() != null) {
                getPresenter().facebookLogin(LoginActivity.this);
            }
            //Report
            Analytics.INSTANCE.track("click_login", new HashMap<String, Object>() {{
                put("login_type", "fb_login");
            }});
        });

        // Swaps the global player backend to the system player for this local clip; onDestroy
        // switches the factory back to IjkPlayerManager for other screens.
        PlayerFactory.setPlayManager(SystemPlayerManager.class);
        GSYVideoManager.instance().setNeedMute(true);
        final String url = "android.resource://" + getPackageName() + "/" + R.raw.login_video;

        GSYVideoOptionBuilder videoOptionBuilder = new GSYVideoOptionBuilder();
        // Touch gestures are off and looping is on, so the clip acts as a passive full-screen
        // background.
        videoOptionBuilder.setIsTouchWiget(false)
                .setUrl(url)
                .setLooping(true)
                .setCacheWithPlay(true)
                .setRotateViewAuto(true)
                .setLockLand(true)
                .setPlayTag("Anchor")
                .setNeedLockFull(false)
                .build(viewBinding.loginVideo);
        GSYVideoManager.instance().setNeedMute(true);

        GSYVideoType.setShowType(4);
        // Playback starts here; onPause and onResume then pause and resume it.
        viewBinding.loginVideo.startPlayLogic();
    }

    /**
     * 请求位置权限
     */
    private void checkLocationPermission() {
        // Location is initialised at once if both permissions are held; otherwise it waits for
        // onPermissionsGranted with code 1000, and a denial leaves LocationHelper uninitialised
        // here.
        if (EasyPermissions.hasPermissions(this, permissions)) {
            LocationHelper.getInstance().init();
        } else {
            EasyPermissions.requestPermissions(this, "", 1000, permissions);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the results to EasyPermissions so it can call this activity's grant and denial
        // callbacks for the same request code.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, LoginActivity.this);
    }

    /**
     * 隐私协议与政策
     */
    private void initPrivacyAndTerms() {
        // Builds the consent sentence from the sign_notice format with the terms and privacy texts
        // substituted, then turns each substring into a white, non-underlined link.
        String privacy = getString(R.string.privacy_policy);
        String terms = getString(R.string.terms_service);
        String notice = String.format(getString(R.string.sign_notice), terms, privacy);
        SpannableString spannableString = new SpannableString(notice);

        // indexOf finds only the first occurrence, and every translation of sign_notice must
        // contain both texts; otherwise it returns -1 and setSpan throws.
        int privacyStartPosition = notice.indexOf(privacy);
        int termsStartPosition = notice.indexOf(terms);

        // This span covers the privacy text and opens the privacy policy page; the second span
        // covers the terms text and opens the user and VIP agreement.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.white));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(@NonNull View widget) {
                RouteHelper.INSTANCE.startWebActivity(WebConstantKt.privacyPolicy());
            }
        }, privacyStartPosition, privacyStartPosition + privacy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.white));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(@NonNull View widget) {
                RouteHelper.INSTANCE.startWebActivity(WebConstantKt.userAndVipAgreement());
            }
        }, termsStartPosition, termsStartPosition + terms.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        viewBinding.tvPolicy.setText(spannableString);
        // LinkMovementMethod is what routes taps to the ClickableSpan onClick methods; the
        // transparent highlight hides the default press colour.
        viewBinding.tvPolicy.setMovementMethod(LinkMovementMethod.getInstance());
        viewBinding.tvPolicy.setHighlightColor(Color.TRANSPARENT);
    }

    @Override
    public void setImmersionStatusBar() {
        // Draws content behind a transparent status bar without fitting system windows, so the
        // background video fills the whole screen.
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .transparentStatusBar()
                .init();
    }

    @Override
    public void initData() {
        createObserver();
    }

    /**
     * Wires every presenter LiveData to the screen; with a null presenter no observer exists and
     * no login result is ever handled.
     */
    private void createObserver() {
        if (getPresenter() != null) {
            getPresenter().getFbAccessTokenLiveData().observe(this, accessToken -> {
                // An empty or null Facebook token is treated as a user cancellation, not an error.
                if (!TextUtils.isEmpty(accessToken)) {
                    ZLog.d("teddy", "facebook access token received");
                    doThirdLogin(accessToken);
                } else {
                    CommonToast.makeText().show(R.string.login_cancel);
                }
            });

            getPresenter().getFbAccessTokenErrorMsg().observe(this, s -> CommonToast.makeText().show("" + s));
            getPresenter().getLoginLiveData().observe(this, getObserver());

            // Both error observers hide the loading bar but leave the password dialog open for a
            // retry; only ACCOUNT_CANCELLED gets its own message here.
            getPresenter().getLoginErrorCodeLiveData().observe(this, errorCode -> {
                LoadingBarHelper.hide();
                if (LoginPresenter.ACCOUNT_CANCELLED.equals(errorCode)) {
                    CommonToast.makeText().show(getString(R.string.str_account_canceled));
                }
            });
            getPresenter().getLoginErrorMsgLiveData().observe(this, message -> {
                LoadingBarHelper.hide();
                // A null message is shown as a generic network error.
                if (message == null) {
                    CommonToast.makeText().show(R.string.net_error);
                } else {
                    CommonToast.makeText().show(message);
                }
            });

            // Registered with observeForever, so it is not bound to the activity lifecycle.
            // Password login never changes loginType, so this route receives whatever the last
            // social tap left, or the initial 1.
            getPresenter().getFavLanguageLiveData().observeForever(favLogIn -> {
                LoadingBarHelper.hide();
                RouteHelper.INSTANCE.startFavLanActivityByRegister(loginType, favLogIn.getFavLanguage().list);
            });

            // This is the second hop of the social flow: each token posted by doThirdLogin arrives
            // here and goes on to realThirdLogin.
            getPresenter().getAccessTokenLiveData().observe(LoginActivity.this, token -> realThirdLogin(token));
        }
    }

    private void hidePasswordDialog() {
        // Does nothing when the dialog was never created or is already closed.
        if (null != passwordLoginDialog && passwordLoginDialog.isShowing()) {
            passwordLoginDialog.dismissDialog();
        }
    }


    /***** 账号密码登录 *****/

    private void doPasswordLogin(String account, String passWord) {
        // The result returns through the same login and error LiveData as social login, and the
        // dialog is closed only by the success observer.
        LoadingBarHelper.show(this);
        if(getPresenter() !=null) {
            getPresenter().pwdLogin(account, passWord);
        }

        //Report
        Analytics.INSTANCE.track("click_login", new HashMap<String, Object>() {{
            put("login_type", "account_login");
        }});
    }


    /***** 第三方/社交登录 *****/

    private void doThirdLogin(String token) {
        // setValue must run on the main thread; callers are click handlers, the Facebook token
        // observer and onActivityResult.
        LoadingBarHelper.show(this);
        this.getPresenter().getAccessTokenLiveData().setValue(token);
    }

    private void realThirdLogin(String token){
        // socialLogin runs on a pool worker, and the lambda reads loginType when it executes, not
        // when the token was posted.
        ZThreadPool.getInstance(0).execute(() -> {
            if(getPresenter()!=null) {
                getPresenter().socialLogin(LoginActivity.this, token, loginType);
            }
        });
    }

    /**
     * 登录回调
     */
    private Observer<UserData> getObserver() {
        // Runs on every login result. The loading bar and password dialog are dismissed first,
        // user data is stored only when non-null, and getFavLogIn is called whether or not data
        // was null.
        return data -> {
            LoadingBarHelper.hide();
            hidePasswordDialog();
            if (data != null) {
                saveUserInfos(data);
                UserManager.instance().saveShowNewRecommend(data.isRegister());
            }

            if (getPresenter() != null) {
                getPresenter().getFavLogIn();
            }
        };
    }

    /**
     * The token is saved even without a user object; profile fields, the analytics login and the
     * uid are written only when getUser() returns a bean, with ids stringified, so 42 becomes
     * "42".
     */
    private void saveUserInfos(UserData userData) {
        if (userData != null) {
            UserManager.instance().saveToken(userData.getToken());
            UserBean userBean = userData.getUser();
            if (userBean != null) {
                Analytics.INSTANCE.login("" +userData.getUser().getId());
                UserManager.instance().saveName(userBean.getNickname());
                UserManager.instance().saveAvatar(userBean.getAvatar());
                UserManager.instance().saveUid("" + userBean.getId());
                UserManager.instance().saveGender(userBean.getGender());
                UserManager.instance().saveLoginType(userBean.getLogin_type());
                UserManager.instance().saveRole(userBean.getRole());
            }
        }
    }


    /***** 第三方/社交登录回调 *****/

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        // Facebook results are routed by loginType, not by request code: with loginType 2 every
        // result goes to the Facebook handler. Otherwise only GOOGLE_SIGN_IN_REQUEST results are
        // handled, so visitor or unrelated results are ignored.
        super.onActivityResult(requestCode, resultCode, intent);

        // facebook回调
        if (loginType == 2) {
            ThirdLoginManager.getInstance().onFbActivityResult(requestCode, resultCode, intent);

        } else {    // google回调
            if (requestCode == ThirdLoginManager.GOOGLE_SIGN_IN_REQUEST) {
                ThirdLoginManager.getInstance().getGoogleResultIdToken(intent, new ThirdLoginManager.GoogleResultIdCallback() {
                    @Override
                    public void getResultIdToken(String idToken) {
                        handleGoogleSignInResult(idToken);
                    }

                    @Override
                    public void getResultError(int statusCode) {
                        // Cancellation and network errors map to fixed messages; any other status
                        // is appended to the generic error, for example "<login_error>, Code = 8".
                        if (statusCode == GoogleSignInStatusCodes.SIGN_IN_CANCELLED) {
                            CommonToast.makeText().show(R.string.login_cancel);
                        } else if (statusCode == CommonStatusCodes.NETWORK_ERROR) {
                            CommonToast.makeText().show(getString(R.string.net_error));
                        } else {
                            CommonToast.makeText().show(getString(R.string.login_error) + ", Code = " + statusCode);
                        }
                    }
                });
            }
        }
    }


    /**
     * A null id token is dropped silently, with no toast, and doThirdLogin never shows the loading
     * bar.
     */
    private void handleGoogleSignInResult(String idToken) {
        if (idToken != null) {
            ZLog.d("teddy", "google id token received");
            doThirdLogin(idToken);
        }
    }


    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);
        // Only the location request code initialises LocationHelper; other codes only reach the
        // base class.
        if (requestCode == 1000) {
            LocationHelper.getInstance().init();
        }
    }

    @Override
    public boolean shouldShowRequestPermissionRationale(@NonNull String perm) {
        // Always reports that no rationale is needed for any permission, overriding the platform's
        // answer for this activity.
        return false;
    }

    @Override
    public void onResume() {
        // Resumed here and paused in onPause, so the background video plays only while the screen
        // is in the foreground.
        viewBinding.loginVideo.onVideoResume();
        super.onResume();

        //Report
        Analytics.INSTANCE.track("login_page");
    }

    @Override
    public void onDestroy() {
        // Pending messages are removed and the handler dropped before the video is released.
        if(handler!=null) {
            this.handler.removeCallbacksAndMessages(null);
            this.handler = null;
        }
        viewBinding.loginVideo.release();
        // Restores the global backend replaced in initView so that later players elsewhere use
        // IjkPlayerManager again.
        PlayerFactory.setPlayManager(IjkPlayerManager.class);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        viewBinding.loginVideo.onVideoPause();
        super.onPause();
    }

    @Override
    public boolean handleMessage(@NonNull Message message) {
        // Returning false consumes nothing, leaving every message to the Handler's own handling.
        return false;
    }

}
