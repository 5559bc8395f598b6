/*
 * Covers the main screen's behaviour for a signed-in user: tab switching and its analytics, the
 * unread badge, double back to exit, the terms dialog, being signed out by a second login, the
 * rate-app and recommend dialogs after calls, and the language page for a new visitor. Tests that
 * are not about the terms set the accepted flag before openMain so the dialog stays closed. Calls
 * go through call, which opens an anchor's profile and taps the video button.
 */
package com.cb.bunchathomeui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.cb.bunchatcallkit.VideoCallActivity;
import com.cb.bunchathomeui.activity.AnchorHomeActivity;
import com.cb.bunchathomeui.activity.MainActivity;
import com.cb.bunchatloginui.FavLanguageActivity;
import com.cb.bunchatloginui.LoginActivity;
import com.cb.report.Analytics;
import com.cb.router.RouteHelper;
import com.cb.testsupport.TestServer;
import com.library.common.user.UserManager;
import com.net.httpworker.entity.UserData;
import com.net.httpworker.repository.CallRepo;
import com.net.httpworker.repository.HomeRepo;
import com.net.httpworker.repository.UserRepo;

import org.junit.Test;

import cn.thinkingdata.android.ThinkingAnalyticsSDK;

public class MainScreenTest extends HomeTestBase {

    @Test
    public void tappingTheTabsSwitchesPagesAndReportsEachTapOnce() {
        signIn("demo", "demo123");
        UserManager.instance().saveShowServicePrivacy(true);
        MainActivity main = openMain();
        ViewPager2 pager = main.findViewById(R.id.view_pager);
        // Counted before the taps, so only the three taps below are measured and each must add
        // exactly one main_tab_click.
        int before = tabReports();

        device.tap("rl_message");
        assertEquals(1, pager.getCurrentItem());
        device.tap("rl_mine");
        assertEquals(2, pager.getCurrentItem());
        device.tap("rl_home");
        assertEquals(0, pager.getCurrentItem());

        assertEquals(3, tabReports() - before);
    }

    @Test
    public void theBadgeHidesNoneShowsTheCountAndCapsAt99() {
        signIn("demo", "demo123");
        UserManager.instance().saveShowServicePrivacy(true);
        MainActivity main = openMain();
        TextView badge = main.findViewById(R.id.tv_new_message_count);

        // 0 hides the badge, 5 shows "5", and 99 and 150 both show "99+".
        main.updateImUnReadNum(0);
        assertEquals(View.GONE, badge.getVisibility());
        main.updateImUnReadNum(5);
        assertEquals("5", badge.getText().toString());
        assertEquals(View.VISIBLE, badge.getVisibility());
        main.updateImUnReadNum(99);
        assertEquals("99+", badge.getText().toString());
        main.updateImUnReadNum(150);
        assertEquals("99+", badge.getText().toString());
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        signIn("demo", "demo123");
        UserManager.instance().saveShowServicePrivacy(true);
        MainActivity main = openMain();

        // The first back only toasts the press-again message; a second back right after finishes
        // the activity.
        device.back();
        assertFalse(main.isFinishing());
        assertEquals(main.getString(R.string.press_again_exit), device.lastToast().toString());
        device.back();
        assertTrue(main.isFinishing());
    }

    @Test
    public void theTermsMustBeTickedBeforeContinuingAndAreThenRecorded() {
        signIn("demo", "demo123");
        // The terms flag is left unset here, so the terms dialog opens.
        MainActivity main = openMain();
        until(() -> device.dialog() != null);

        // Confirming without ticking only toasts; the dialog stays and the flag stays false, and
        // back does not close it either.
        device.tap("tv_confirm");
        assertEquals(main.getString(R.string.str_please_check_rule), device.lastToast().toString());
        assertNotNull(device.dialog());
        assertFalse(UserManager.instance().isShowServicePrivacy());
        device.back();
        assertNotNull("back leaves the choice open", device.dialog());

        device.tap("iv_check");
        device.tap("tv_confirm");
        assertNull(device.dialog());
        assertTrue(UserManager.instance().isShowServicePrivacy());
        // Waits until the server's main-start answer reports privacy as true, showing the
        // acceptance reached the server.
        until(() -> TestServer.call(HomeRepo.INSTANCE::mainStart).getData().getPrivacy());
        assertFalse(main.isFinishing());
    }

    @Test
    public void cancellingTheTermsLeavesTheApp() {
        signIn("demo", "demo123");
        MainActivity main = openMain();
        until(() -> device.dialog() != null);

        device.tap("tv_cancel");

        // Either state counts, since finishing may already have completed.
        assertTrue(main.isFinishing() || main.isDestroyed());
        assertFalse(UserManager.instance().isShowServicePrivacy());
    }

    @Test
    public void signingInAgainElsewhereSendsThisPhoneToLogin() {
        signIn("demo", "demo123");
        UserManager.instance().saveShowServicePrivacy(true);
        MainActivity main = openMain();

        // A second password login for the same account from the test signs this phone out, so it
        // lands on LoginActivity with the offline toast.
        TestServer.<UserData>call((obs) -> UserRepo.INSTANCE.passwordLogin("demo", "demo123", obs));
        until(() -> device.top() instanceof LoginActivity);

        assertEquals(main.getString(R.string.str_device_offline), device.lastToast().toString());
        assertFalse(UserManager.instance().isLogin());
    }

    @Test
    public void theFirstFinishedCallAsksOnceToRateTheApp() {
        signIn("demo", "demo123");
        UserManager.instance().saveShowServicePrivacy(true);
        MainActivity main = openMain();

        // Calls Aisha, hangs up and leaves; back on main the rate dialog shows, and the server's
        // prompt then reports rate false, so it is asked only once.
        call(200001);
        device.tap("iv_hang_up");
        device.back();
        until(() -> device.top() == main && main.getSupportFragmentManager().findFragmentByTag("RateAppDialog") != null);
        assertFalse(TestServer.call(CallRepo.INSTANCE::prompt).getData().getRate());
    }

    @Test
    public void callingAnOfflineAnchorOffersTheOnlineOnes() {
        signIn("demo", "demo123");
        UserManager.instance().saveShowServicePrivacy(true);
        MainActivity main = openMain();

        // Maria, 200002, cannot take the call; the toast names her, and back on main the recommend
        // dialog lists Aisha and Nong but not her.
        call(200002);
        assertEquals("Maria can't take a call now", device.lastToast().toString());
        device.back();
        until(() -> device.top() == main && main.getSupportFragmentManager().findFragmentByTag("RecommendDialog") != null);

        assertNotNull(device.find("Aisha"));
        assertNotNull(device.find("Nong"));
        assertNull(device.find("Maria"));
    }

    @Test
    public void aUserWithoutAFavouriteLanguageIsAskedForOne() {
        // A new visitor has no favourite language yet, so starting the main screen leads to the
        // language page.
        signIn(null, null);
        UserManager.instance().saveShowServicePrivacy(true);
        RouteHelper.INSTANCE.startMainActivity();

        until(() -> device.top() instanceof FavLanguageActivity && device.find("English") != null);
    }

    /** Opens the anchor's profile from the main screen and taps the video call. */
    private void call(int anchorId) {
        RouteHelper.INSTANCE.startAnchorHomeActivity(anchorId, "anchor_list_page", false);
        until(() -> device.top() instanceof AnchorHomeActivity && device.find("ivVideoCall") != null);
        device.tap("ivVideoCall");
        // Stops on either the call screen or a toast, since a busy anchor gives a toast instead.
        until(() -> device.top() instanceof VideoCallActivity || device.lastToast() != null);
    }

    /**
     * Counts every main_tab_click recorded so far, so callers compare differences.
     */
    private static int tabReports() {
        int count = 0;
        for (ThinkingAnalyticsSDK.Event event : Analytics.INSTANCE.getThinkAnalyticsSdk().getEvents()) {
            if (event.name.equals("main_tab_click")) {
                count++;
            }
        }
        return count;
    }
}
