/*
 * Tests how the Mine module ends a session: logging out from settings, cancelling the account from
 * the Mine tab, and signing out when the app is told the token failed or the device went offline.
 * The rate dialog is checked too. Each sign-out test opens real screens over a signed-in session,
 * then uses assertBackAtLogin to check three things: the local session is cleared, the login route
 * is on top, and every earlier screen is closing. Some tests then ask the server directly, to show
 * the change holds there and not only on the phone.
 */
package com.cb.bunchatmineui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.cb.bunchatmineui.activity.SettingActivity;
import com.cb.router.provider.AccountServiceProvider;
import com.cb.testsupport.TestServer;
import com.library.common.user.UserManager;
import com.net.httpworker.entity.UserData;
import com.net.httpworker.repository.UserRepo;

import org.junit.Test;

import server.Server;

public class AccountTest extends MineTestBase {

    /** Signed out, with the login page in place of every screen that was open. */
    private void assertBackAtLogin(Activity... before) {
        // The session must be gone locally before the screen stack is checked.
        assertFalse(UserManager.instance().isLogin());
        assertEquals(destination("/login/activity"), device.top().getClass().getName());
        // Finishing or destroyed both count, because a screen may not yet have run onDestroy when
        // the check runs.
        for (Activity activity : before) {
            assertTrue(activity.isFinishing() || activity.isDestroyed());
        }
    }

    @Test
    public void logoutEndsTheSessionAndReturnsToLogin() {
        signIn("demo", "demo123");
        String token = UserManager.instance().getToken();
        Activity tab = open(MineHost.class, null);
        Activity settings = open(SettingActivity.class, null);

        device.tap("logout");
        assertBackAtLogin(tab, settings);
        // Puts the old token back locally so that the next userInfo request is sent with it. The
        // result then shows the server revoked the token, rather than the phone just forgetting
        // it.
        UserManager.instance().saveToken(token);
        // Polls because the logout request may still be in flight when the login screen appears.
        until(() -> Server.TOKEN_INVALID.equals(TestServer.call(UserRepo.INSTANCE::userInfo).getErrorCode()));
    }

    @Test
    public void cancellingTheAccountFromTheMineTabClosesItForGood() {
        signIn("demo", "demo123");
        Activity tab = open(MineHost.class, null);
        device.tap("rl_account_info");
        device.tap("tv_cancel_account");
        device.tap("tv_confirm_cancel");
        // Cancelling goes through a server round trip, so sign-out is awaited rather than assumed
        // after the confirm tap.
        until(() -> !UserManager.instance().isLogin());
        assertBackAtLogin(tab);
        // A fresh password login for the same account is refused as cancelled, so the cancellation
        // is stored on the server.
        assertEquals(Server.ACCOUNT_CANCELLED, TestServer.<UserData>call((obs) ->
                UserRepo.INSTANCE.passwordLogin("demo", "demo123", obs)).getErrorCode());
    }

    @Test
    public void aSessionLostOnTheServerSignsOutWithItsMessage() {
        signIn("demo", "demo123");
        Activity host = open(MineHost.class, null);
        // Calls the provider directly, as the app does when the server reports an error. The
        // settle lets the toast and the navigation happen.
        AccountServiceProvider.INSTANCE.tokenError(host);
        device.settle();
        assertEquals(host.getString(R.string.str_token_error), device.lastToast().toString());
        assertBackAtLogin(host);

        // The first half cleared the session, so the user signs in again before the device-offline
        // case.
        signIn("demo", "demo123");
        host = open(MineHost.class, null);
        AccountServiceProvider.INSTANCE.deviceOffline(host);
        device.settle();
        assertEquals(host.getString(R.string.str_device_offline), device.lastToast().toString());
        assertBackAtLogin(host);
    }

    @Test
    public void theRateDialogOpensTheStorePage() {
        // No sign-in: the rate dialog needs no session.
        Activity host = open(MineHost.class, null);
        AccountServiceProvider.INSTANCE.showRateScoreApp(host);
        device.settle();
        // The tap records the store intent without leaving the app. Afterwards the dialog must
        // have dismissed itself.
        Intent market = tapOpens("tv_rate");
        assertEquals("market://details?id=" + host.getPackageName(), market.getDataString());
        device.settle();
        assertNull(device.dialog());
    }
}
