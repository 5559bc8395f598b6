package com.cb.bunchatloginui;

import static com.cb.testsupport.TestServer.awaitMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$login;
import com.cb.bunchatbaseres.LoadingBarHelper;
import com.cb.testsupport.TestServer;
import com.library.common.user.UserManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import server.State;
import signin.SignInStandIn;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Rule
    public TestServer server = new TestServer();

    private LoginActivity login;

    @Before
    public void openLogin() {
        // App registers the route groups; this one until its line lands there.
        ARouter.getInstance().addRouteGroup(new ARouter$$Group$$login());
        UserManager.userManager = null;
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @After
    public void signOut() {
        SignInStandIn.signOut();
        LoadingBarHelper.hide();
    }

    @Test
    public void visitorLoginStoresTheUserAndOpensTheFavLanguagePage() {
        assertEquals(View.VISIBLE, login.findViewById(R.id.iv_visitor_login).getVisibility());
        login.findViewById(R.id.iv_visitor_login).performClick();
        Intent next = awaitStarted();

        UserManager user = UserManager.instance();
        State.Account account;
        synchronized (server.server.state) {
            account = server.server.state.byToken(user.getToken());
        }
        assertEquals(3, account.login_type);
        assertEquals(String.valueOf(account.id), user.getUid());
        assertEquals(account.nickname, user.getName());
        assertEquals(FavLanguageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("type", 0));
        assertEquals(3, next.getIntExtra("loginType", 0));
        assertTrue(next.getStringExtra("list").contains("\"code\":\"hi\""));
    }

    @Test
    public void passwordLoginRefusesAWrongPasswordThenSignsIn() {
        login.findViewById(R.id.tv_password_login).performClick();
        ShadowLooper.idleMainLooper();
        submitPassword("demo", "wrong");
        awaitMain(() -> "Wrong account or password".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertFalse(UserManager.instance().isLogin());
        assertNotNull(passwordDialog());

        submitPassword("demo", "demo123");
        Intent next = awaitStarted();
        assertEquals("100001", UserManager.instance().getUid());
        assertEquals(7, UserManager.instance().getLoginType());
        assertEquals(FavLanguageActivity.class.getName(), next.getComponent().getClassName());
        ShadowLooper.idleMainLooper();
        assertEquals(null, passwordDialog());
    }

    @Test
    public void loginErrorsShowTheirToasts() {
        login.findViewById(R.id.tv_password_login).performClick();
        ShadowLooper.idleMainLooper();
        submitPassword("", "demo123");
        awaitMain(() -> "missing account".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));

        submitPassword("closed", "closed123");
        awaitMain(() -> login.getString(R.string.str_account_canceled).equals(String.valueOf(ShadowToast.getTextOfLatestToast())));

        server.server.stop();
        submitPassword("demo", "demo123");
        awaitMain(() -> login.getString(R.string.net_error).equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertFalse(UserManager.instance().isLogin());
    }

    @Test
    public void googleAndFacebookSignInThroughTheStandIn() {
        login.findViewById(R.id.iv_google_login).performClick();
        assertTrue(SignInStandIn.answer(login));
        assertEquals(login.getString(R.string.login_cancel), String.valueOf(ShadowToast.getTextOfLatestToast()));

        login.findViewById(R.id.iv_fb_login).performClick();
        assertTrue(SignInStandIn.answer(login));
        ShadowLooper.idleMainLooper();
        assertEquals(login.getString(R.string.login_cancel), String.valueOf(ShadowToast.getTextOfLatestToast()));

        SignInStandIn.setFacebookAccount("fb-token-1");
        login.findViewById(R.id.iv_fb_login).performClick();
        assertTrue(SignInStandIn.answer(login));
        awaitStarted();
        assertEquals(2, UserManager.instance().getLoginType());

        SignInStandIn.setGoogleAccount("google-id-token-1");
        login.findViewById(R.id.iv_google_login).performClick();
        assertTrue(SignInStandIn.answer(login));
        awaitStarted();
        assertEquals(1, UserManager.instance().getLoginType());
        synchronized (server.server.state) {
            assertEquals(1, server.server.state.byLogin("1:google-id-token-1").login_type);
        }
    }

    private void submitPassword(String account, String password) {
        View dialog = passwordDialog().requireView();
        ((EditText) dialog.findViewById(R.id.et_account)).setText(account);
        ((EditText) dialog.findViewById(R.id.et_password)).setText(password);
        dialog.findViewById(R.id.tv_login).performClick();
    }

    private DialogFragment passwordDialog() {
        for (Fragment f : ((FragmentActivity) login).getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && f.isAdded()) {
                return (DialogFragment) f;
            }
        }
        return null;
    }

    private static Intent awaitStarted() {
        Intent[] next = new Intent[1];
        awaitMain(() -> {
            next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next[0] != null) System.out.println("STARTED " + next[0]);
            return next[0] != null && next[0].getComponent() != null && next[0].getComponent().getClassName().startsWith("com.cb.");
        });
        return next[0];
    }
}
