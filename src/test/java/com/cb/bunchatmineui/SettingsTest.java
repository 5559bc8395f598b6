/*
 * Tests the settings page and the about page. The message-top switch is stored in StatusManager
 * and redrawn from the stored value. Each settings row starts its page, route or dialog. Rows are
 * shown or hidden by the login type and role saved in UserManager. On the about page, five logo
 * taps within two seconds toggle debug mode and swap the stored referrer.
 */
package com.cb.bunchatmineui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.cb.bunchatmineui.activity.AboutActivity;
import com.cb.bunchatmineui.activity.SettingActivity;
import com.library.common.WebConstantKt;
import com.library.common.user.DeviceUniquelyId;
import com.library.common.user.StatusManager;
import com.library.common.user.UserManager;

import org.junit.Test;

public class SettingsTest extends MineTestBase {

    @Test
    public void theMessageTopSwitchIsSavedAndShownFromTheStoredValue() {
        signIn("demo", "demo123");
        open(SettingActivity.class, null);
        // A new session starts with message-top off.
        assertEquals("Off", ((TextView) device.find("switch_status_tv")).getText().toString());

        device.tap("iv_top_switch");
        // The tap writes the value at once, so it is already stored before the page closes.
        assertTrue(StatusManager.Companion.get().isOpenMessageTop());
        device.back();
        // Reopening shows that the label and selection come from the stored value, not from the
        // earlier tap.
        open(SettingActivity.class, null);
        assertEquals("On", ((TextView) device.find("switch_status_tv")).getText().toString());
        assertTrue(device.find("iv_top_switch").isSelected());

        device.tap("iv_top_switch");
        assertFalse(StatusManager.Companion.get().isOpenMessageTop());
        assertFalse(device.find("iv_top_switch").isSelected());
    }

    @Test
    public void eachRowOpensItsPageAndTheBackIconCloses() {
        signIn("demo", "demo123");
        SettingActivity settings = open(SettingActivity.class, null);
        assertEquals("English", ((TextView) device.find("fav_language_tv")).getText().toString());
        assertEquals(WebConstantKt.privacyPolicy(), tapOpens("rl_privacy_policy").getStringExtra("url"));
        assertEquals(WebConstantKt.userAndVipAgreement(), tapOpens("rl_terms_service").getStringExtra("url"));
        assertEquals(WebConstantKt.feedBackUrl(), tapOpens("rl_options").getStringExtra("url"));
        assertEquals(destination("/black/list/activity"), tapOpens("rl_blacklist").getComponent().getClassName());
        Intent fav = tapOpens("rl_fav_language");
        assertEquals(destination("/login/favlanguage/activity"), fav.getComponent().getClassName());
        // The favourite-language route is opened with type 2 from settings.
        assertEquals(2, fav.getIntExtra("type", 0));
        assertEquals(destination("/langu/set/activity"), tapOpens("rl_language").getComponent().getClassName());

        // Rating opens a dialog, not a page; Later dismisses it.
        device.tap("rl_rate_app");
        assertNotNull(device.find("tv_rate"));
        device.tap("tv_later");
        assertNull(device.dialog());

        device.tap("toolbar_back_layout");
        assertTrue(settings.isFinishing());
    }

    @Test
    public void cancelShowsOnlyForLoginType5AndAnAnchorHasNoRateOrLogout() {
        signIn("demo", "demo123");
        open(SettingActivity.class, null);
        assertNull(device.find("rl_account_cancel"));
        assertNotNull(device.find("logout"));
        device.back();

        // Login type and role are read when the page opens, so they are saved locally before
        // reopening rather than fetched again.
        UserManager.instance().saveLoginType(5);
        UserManager.instance().saveRole(4);
        open(SettingActivity.class, null);
        assertNotNull(device.find("rl_account_cancel"));
        assertNull(device.find("rl_rate_app"));
        assertNull(device.find("logout"));
    }

    @Test
    public void fiveLogoTapsWithinTwoSecondsToggleDebugMode() {
        device.waitMillis(3000);
        AboutActivity about = open(AboutActivity.class, null);
        assertTrue(((TextView) device.find("tv_version")).getText().toString().startsWith("Version"));
        // Four taps 300 ms apart, then the fifth about 1.2 s after the first, which is inside the
        // two-second window and turns debug mode on.
        for (int i = 0; i < 4; i++) {
            device.tap("iv_logo");
            device.waitMillis(300);
        }
        assertFalse(UserManager.instance().isDebugMode());
        device.tap("iv_logo");
        assertTrue(UserManager.instance().isDebugMode());
        // Turning debug mode on also sets the referrer to Non-Organic; turning it off sets it
        // back.
        assertEquals("Non-Organic", DeviceUniquelyId.getInstance().getReferrer());
        assertEquals("Debug model enable", device.lastToast().toString());

        // Each tap waits 600 ms first, so five taps span 2.4 s and never fit in two seconds; the
        // mode stays on.
        for (int i = 0; i < 5; i++) {
            device.waitMillis(600);
            device.tap("iv_logo");
        }
        assertTrue("taps spread over 2.4 s don't count", UserManager.instance().isDebugMode());
        // A 3 s pause puts the earlier taps out of range, so five quick taps count on their own
        // and turn the mode off.
        device.waitMillis(3000);
        for (int i = 0; i < 5; i++) {
            device.tap("iv_logo");
        }
        assertFalse(UserManager.instance().isDebugMode());
        assertEquals("Organic", DeviceUniquelyId.getInstance().getReferrer());

        device.tap("toolbar_back_layout");
        assertTrue(about.isFinishing());
    }
}
