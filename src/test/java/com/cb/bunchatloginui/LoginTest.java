/*
 * Tests the login screen and the favourite-language page against the TestServer, checking both
 * what UserManager saved and the account the server holds. Before each test openLogin drops the
 * UserManager singleton and builds a fresh LoginActivity; afterwards tearDown signs out of
 * SignInStandIn, hides the loading bar and clears the device prefs so none of it carries over.
 * Started screens are not launched on their own: awaitStarted and nextScreen read started intents
 * from the application shadow, and tests build the target activity from that intent. account reads
 * the server's state directly under its lock.
 */
package com.cb.bunchatloginui;

import static com.cb.testsupport.TestServer.awaitMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.cb.bunchatbaseres.LoadingBarHelper;
import com.cb.bunchatmineui.activity.SettingActivity;
import com.cb.router.RouteHelper;
import com.cb.testsupport.TestServer;
import com.library.common.BuildConstant;
import com.library.common.user.DeviceUniquelyId;
import com.library.common.user.UserManager;
import com.net.httpworker.entity.UserData;
import com.net.httpworker.repository.UserRepo;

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

import java.util.Arrays;

import server.State;
import signin.SignInStandIn;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Rule
    public TestServer server = new TestServer();

    private LoginActivity login;

    @Before
    public void openLogin() {
        // The static UserManager is dropped before the activity is built, so no test reuses the
        // previous test's instance.
        UserManager.userManager = null;
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        SignInStandIn.signOut();
        LoadingBarHelper.hide();
        // A static singleton holds these prefs, so the saved favourite would outlive this test.
        DeviceUniquelyId.getInstance().sPrefsUtil.clear();
    }

    @Test
    public void visitorLoginStoresTheUserThenFavLanguagesLeadToMain() {
        // The server account's login_type 3 shows visitor login went through social login, as
        // ChatFixture's visitor does.
        login.findViewById(R.id.iv_visitor_login).performClick();
        Intent fav = awaitStarted();
        UserManager user = UserManager.instance();
        State.Account account = account(user.getToken());
        assertEquals(3, account.login_type);
        assertEquals(String.valueOf(account.id), user.getUid());
        assertEquals(account.nickname, user.getName());
        assertEquals(FavLanguageActivity.class.getName(), fav.getComponent().getClassName());
        // Type 1 marks the page as opened after login; the favourite-language test opens it from
        // the app with type 2.
        assertEquals(1, fav.getIntExtra("type", 0));

        Activity page = Robolectric.buildActivity(FavLanguageActivity.class, fav).setup().get();
        View save = page.findViewById(R.id.tv_save);
        // Save stays disabled until a language is checked.
        assertFalse(save.isEnabled());
        box(page, "हिन्दी").performClick();
        save.performClick();
        assertEquals("com.cb.bunchathomeui.activity.MainActivity", awaitStarted().getComponent().getClassName());
        // account was read before saving and is the server's live object, so it shows the saved
        // hi; both the page and the login screen finish.
        assertEquals(Arrays.asList("hi"), account.fav_languages);
        assertTrue(page.isFinishing() && login.isFinishing());
    }

    @Test
    public void favLanguagesFromTheAppAreReadFromTheServerAndSavedInPlace() {
        // Logs in the vip account through UserRepo and saves only its token, so the page reads
        // that account's favourites.
        UserData vip = TestServer.<UserData>call((obs) -> UserRepo.INSTANCE.passwordLogin("vip", "vip123", obs)).getData();
        UserManager.instance().saveToken(vip.getToken());
        RouteHelper.INSTANCE.startFavLanActivity(2, null);
        Activity page = Robolectric.buildActivity(FavLanguageActivity.class, awaitStarted()).setup().get();
        // Six boxes mean the language list has loaded; English is then checked from the server's
        // saved favourites.
        awaitMain(() -> ((ViewGroup) page.findViewById(R.id.ll_languages)).getChildCount() == 6);
        assertTrue(box(page, "English").isChecked());
        // Unchecking English leaves only hi checked, which is what the server saves.
        box(page, "English").performClick();
        page.findViewById(R.id.tv_save).performClick();
        awaitMain(page::isFinishing);
        assertEquals(Arrays.asList("hi"), account(UserManager.instance().getToken()).fav_languages);
        // Opened from the app, saving only finishes the page and starts no other screen.
        assertNull(nextScreen());
        Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The settings screen then shows the saved language's name.
        assertEquals("हिन्दी", ((TextView) settings.findViewById(com.cb.bunchatmineui.R.id.fav_language_tv)).getText().toString());
    }

    @Test
    public void passwordLoginRefusesAWrongPasswordThenSignsIn() {
        login.findViewById(R.id.tv_password_login).performClick();
        // Idling adds the password dialog before submitPassword looks it up.
        ShadowLooper.idleMainLooper();
        submitPassword("demo", "wrong");
        awaitToast("Wrong account or password");
        assertFalse(UserManager.instance().isLogin());
        // A wrong password keeps the dialog open; the correct one then signs in as 100001 with
        // login type 7, and after idling the dialog is gone.
        assertNotNull(passwordDialog());

        submitPassword("demo", "demo123");
        assertEquals(FavLanguageActivity.class.getName(), awaitStarted().getComponent().getClassName());
        assertEquals("100001", UserManager.instance().getUid());
        assertEquals(7, UserManager.instance().getLoginType());
        ShadowLooper.idleMainLooper();
        assertNull(passwordDialog());
    }

    @Test
    public void loginErrorsShowTheirToasts() {
        login.findViewById(R.id.tv_password_login).performClick();
        ShadowLooper.idleMainLooper();
        submitPassword("", "demo123");
        awaitToast("missing account");
        submitPassword("closed", "closed123");
        awaitToast(login.getString(R.string.str_account_canceled));
        // With the rule's server stopped, the next request fails on the network and shows
        // net_error.
        server.server.stop();
        submitPassword("demo", "demo123");
        awaitToast(login.getString(R.string.net_error));
        assertFalse(UserManager.instance().isLogin());
    }

    @Test
    public void googleAndFacebookSignInThroughTheStandIn() {
        login.findViewById(R.id.iv_google_login).performClick();
        // With no account set, the Google attempt ends with the login_cancel toast and the
        // Facebook one leaves the user signed out.
        assertTrue(SignInStandIn.answer(login));
        assertEquals(login.getString(R.string.login_cancel), String.valueOf(ShadowToast.getTextOfLatestToast()));
        login.findViewById(R.id.iv_fb_login).performClick();
        assertTrue(SignInStandIn.answer(login));
        ShadowLooper.idleMainLooper();
        assertFalse(UserManager.instance().isLogin());

        SignInStandIn.setFacebookAccount("fb-token-1");
        login.findViewById(R.id.iv_fb_login).performClick();
        assertTrue(SignInStandIn.answer(login));
        awaitStarted();
        // The server records Facebook as login type 2 and Google as 1.
        assertEquals(2, account(UserManager.instance().getToken()).login_type);

        SignInStandIn.setGoogleAccount("google-id-token-1");
        login.findViewById(R.id.iv_google_login).performClick();
        assertTrue(SignInStandIn.answer(login));
        awaitStarted();
        assertEquals(1, account(UserManager.instance().getToken()).login_type);
    }

    @Test
    public void policyLinksOpenTheWebPage() {
        TextView policy = login.findViewById(R.id.tv_policy);
        Spanned text = (Spanned) policy.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // The first clickable span opens WebActivity, which loads WEB_URL with privacy_policy
        // appended.
        links[0].onClick(policy);
        Intent web = awaitStarted();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(WebActivity.class, web).setup().get();
        WebView view = page.findViewById(R.id.web_view);
        assertEquals(BuildConstant.WEB_URL + "privacy_policy", shadowOf(view).getLastLoadedUrl());
    }

    private State.Account account(String token) {
        // Synchronizes on the server's state while looking the account up; the object returned is
        // live, so its fields reflect later server changes.
        synchronized (server.server.state) {
            return server.server.state.byToken(token);
        }
    }

    private static CheckBox box(Activity page, String name) {
        ViewGroup list = page.findViewById(R.id.ll_languages);
        for (int i = 0; i < list.getChildCount(); i++) {
            CheckBox box = (CheckBox) list.getChildAt(i);
            // Matches only exact text; an unknown language fails the test.
            if (name.contentEquals(box.getText())) {
                return box;
            }
        }
        throw new AssertionError("no language " + name);
    }

    private void submitPassword(String account, String password) {
        // requireView throws if the dialog has no view yet, which is why tests idle the main
        // looper after opening it.
        View dialog = passwordDialog().requireView();
        ((EditText) dialog.findViewById(R.id.et_account)).setText(account);
        ((EditText) dialog.findViewById(R.id.et_password)).setText(password);
        dialog.findViewById(R.id.tv_login).performClick();
    }

    private DialogFragment passwordDialog() {
        // Returns the first added DialogFragment, or null once it has been dismissed.
        for (Fragment f : login.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && f.isAdded()) {
                return (DialogFragment) f;
            }
        }
        return null;
    }

    private static void awaitToast(String text) {
        // Only the latest toast counts, so an earlier matching toast is missed once another has
        // been shown.
        awaitMain(() -> text.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    /** The next app screen started; other intents (the permission request, sign-in screens) are skipped. */
    private static Intent nextScreen() {
        Intent next;
        do {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (next != null && (next.getComponent() == null || !next.getComponent().getClassName().startsWith("com.cb.")));
        return next;
    }

    private static Intent awaitStarted() {
        // The one-element array lets the lambda keep the intent it found; awaitMain retries until
        // one appears.
        Intent[] next = new Intent[1];
        awaitMain(() -> (next[0] = nextScreen()) != null);
        return next[0];
    }
}
