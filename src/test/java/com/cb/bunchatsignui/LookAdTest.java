/*
 * Drives the day box's ad-watching flow for two accounts. The server's three boxes are opened
 * directly and its clock moved past each wait, so the box button then leads to the ad panel. The
 * tests follow that panel's progress label tap by tap, along with the account's diamonds.
 */
package com.cb.bunchatsignui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class LookAdTest extends SignTestBase {

    /** The day's three boxes opened, one waiting for its ad. */
    private void useUpTheBoxes() {
        // Each pass opens one box on the server and moves only the server clock by INTERVAL, so
        // the next box is already due; the app's own ticks stay where they were.
        for (int box = 0; box < 3; box++) {
            openOnServer(1);
            serverTimePasses(INTERVAL);
        }
    }

    @Test
    public void aVipWithTheBoxesUsedUpWatchesAdsForCoins() {
        signInAs("vip", "vip123");
        useUpTheBoxes();
        int before = diamonds();
        openTheBox();

        until(() -> device.find("look_ad_btn") != null);
        until(() -> text("progress_tv").equals("Progress 0%"));
        assertTrue(text("total_count_tv").startsWith("5 "));
        for (int watched = 1; watched <= 4; watched++) {
            device.tap("look_ad_btn");
            // Each watched ad adds 20 points: one ad gives 20%, four give 80%, and the diamonds
            // stay unchanged through all four.
            String expected = "Progress " + watched * 20 + "%";
            until(() -> text("progress_tv").equals(expected));
        }
        assertEquals(before, diamonds());

        // The fifth ad completes the cycle: progress returns to 0% and the account gains exactly
        // 20 diamonds.
        device.tap("look_ad_btn");
        until(() -> text("progress_tv").equals("Progress 0%"));
        assertEquals(before + 20, diamonds());
    }

    @Test
    public void aUserWithoutVipWatchesAdsForVip() {
        signInAs("demo", "demo123");
        useUpTheBoxes();
        openTheBox();

        until(() -> text("progress_tv").equals("Progress 0%"));
        assertTrue(text("total_count_tv").startsWith("10 "));
        device.tap("look_ad_btn");
        until(() -> text("progress_tv").equals("Progress 10%"));
    }
}
