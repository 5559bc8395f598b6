package com.cb.bunchathomeui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.cb.bunchathomeui.activity.MainActivity;
import com.cb.report.Analytics;
import com.cb.testsupport.TestServer;
import com.library.common.user.UserManager;
import com.net.httpworker.repository.HomeRepo;

import org.junit.Test;

import cn.thinkingdata.android.ThinkingAnalyticsSDK;

public class MainScreenTest extends HomeTestBase {

    @Test
    public void tappingTheTabsSwitchesPagesAndReportsEachTapOnce() {
        signIn("demo", "demo123");
        UserManager.instance().saveShowServicePrivacy(true);
        MainActivity main = openMain();
        ViewPager2 pager = main.findViewById(R.id.view_pager);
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

        device.back();
        assertFalse(main.isFinishing());
        assertEquals(main.getString(R.string.press_again_exit), device.lastToast().toString());
        device.back();
        assertTrue(main.isFinishing());
    }

    @Test
    public void theTermsMustBeTickedBeforeContinuingAndAreThenRecorded() {
        signIn("demo", "demo123");
        MainActivity main = openMain();
        until(() -> device.dialog() != null);

        device.tap("tv_confirm");
        assertEquals(main.getString(R.string.str_please_check_rule), device.lastToast().toString());
        assertNotNull(device.dialog());
        assertFalse(UserManager.instance().isShowServicePrivacy());

        device.tap("iv_check");
        device.tap("tv_confirm");
        assertNull(device.dialog());
        assertTrue(UserManager.instance().isShowServicePrivacy());
        until(() -> TestServer.call(HomeRepo.INSTANCE::mainStart).getData().getPrivacy());
        assertFalse(main.isFinishing());
    }

    @Test
    public void cancellingTheTermsLeavesTheApp() {
        signIn("demo", "demo123");
        MainActivity main = openMain();
        until(() -> device.dialog() != null);

        device.tap("tv_cancel");

        assertTrue(main.isFinishing() || main.isDestroyed());
        assertFalse(UserManager.instance().isShowServicePrivacy());
    }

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
