/*
 * Tests the daily treasure box, through its dialog and directly against the server. The
 * SignTestBase helpers sign in, open the box dialog, read texts, read the account's diamonds, open
 * a box on the server by type, and move server time on. Type 1 opens the next box, which credits
 * diamonds at once only for the day's first box. Later boxes must be claimed with type 2 after an
 * ad. The demo account starts at 500 diamonds, so the balances below show each credit.
 */
package com.cb.bunchatsignui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cb.bunchatcallkit.VideoCallActivity;
import com.library.common.http.BaseResponse;
import com.net.httpworker.entity.DayBoxData;

import org.junit.Test;

public class DayBoxTest extends SignTestBase {

    @Test
    public void theFirstBoxOfTheDayCreditsItsDiamondsAndOffersAnchors() {
        signInAs("demo", "demo123");
        openTheBox();

        // Waits for the dialog to show the first box's 5 diamonds; the balance confirms they
        // reached the server.
        until(() -> text("coin_num_tv").equals("5"));
        assertEquals(505, diamonds());
        assertEquals(3, ((RecyclerView) device.find("recycler_view")).getAdapter().getItemCount());

        device.tap("close_btn");
        assertNull(device.dialog());
        // After closing, the entry button leaves its Receive state once the next box starts
        // counting down.
        until(() -> !text("day_box_status_tv").equals("Receive"));
        // The next box waits its interval: the button shows its countdown and nothing is credited.
        device.tap("day_box_btn");
        until(() -> device.dialog() != null);
        // Reopening too early shows a full four-hour countdown and credits nothing.
        assertEquals("04:00:00", text("left_time_tv"));
        assertEquals(505, diamonds());
    }

    @Test
    public void theFreeCallClosesTheBoxAndItsFirstMinuteCostsNothing() {
        signInAs("demo", "demo123");
        openTheBox();
        until(() -> text("coin_num_tv").equals("5"));

        device.tap("free_call_btn");
        until(() -> device.top() instanceof VideoCallActivity && text("tv_call_name").length() > 0);
        // Starting the free call from the box costs nothing up front.
        assertEquals(505, diamonds());
        device.tap("iv_hang_up");
        until(() -> !(device.top() instanceof VideoCallActivity));
        // The call is hung up at once, so its log, the newest entry, charges 0 diamonds.
        assertEquals(0, account.call_logs.get(account.call_logs.size() - 1).get("diamonds").getAsInt());
        // The box is gone; the main screen may ask to rate the app after this first finished call.
        assertNull(((FragmentActivity) device.top()).getSupportFragmentManager().findFragmentByTag("TreasureBoxDialog"));
    }

    @Test
    public void theCountdownRunsOutAndTheNextBoxOpens() {
        signInAs("demo", "demo123");
        // The first box is opened on the server, then server time is moved so only 3 seconds of
        // the interval remain.
        openOnServer(1);
        serverTimePasses(INTERVAL - 3);
        openTheBox();

        assertEquals("00:00:03", text("left_time_tv"));
        assertEquals("99%", text("progress_bar_tv"));
        // The countdown ticks on the phone's clock without reloading from the server.
        secondsPass(1);
        assertEquals("00:00:02", text("left_time_tv"));
        secondsPass(3);

        // The day's later boxes ask for an ad first.
        until(() -> device.find("ll_play_ad") != null);
        // When the countdown ends, the second box offers an ad, and nothing is credited before it
        // is watched.
        assertEquals(505, diamonds());
    }

    @Test
    public void watchingTheAdOfALaterBoxAwardsTwiceItsDiamonds() {
        signInAs("demo", "demo123");
        openOnServer(1);
        serverTimePasses(INTERVAL);
        openTheBox();
        until(() -> device.find("ll_play_ad") != null);

        device.tap("ll_play_ad");
        // Watching the ad credits 20 diamonds, taking the balance from 505 to 525.
        until(() -> text("coin_num_tv").equals("20"));
        assertEquals(525, diamonds());
        device.waitMillis(3000);
        // The dialog closes by itself within 3 seconds of the award.
        assertNull(device.dialog());
    }

    @Test
    public void theServerOpensEachBoxOnceInItsTurn() {
        signInAs("demo", "demo123");
        BaseResponse<DayBoxData> first = openOnServer(1);
        assertEquals("0", first.getErrorCode());
        // The first box needs no ad and credits its 5 diamonds straight away.
        assertFalse(first.getData().getView());
        assertEquals(5, first.getData().getDiamonds());

        // Too early, and no box waits for its ad.
        assertEquals("1000", openOnServer(1).getErrorCode());
        assertEquals("1000", openOnServer(2).getErrorCode());
        assertEquals(505, diamonds());

        serverTimePasses(INTERVAL);
        BaseResponse<DayBoxData> second = openOnServer(1);
        // Once the interval has passed, the second box asks for an ad; opening it credits nothing
        // until the ad claim.
        assertTrue(second.getData().getView());
        assertEquals(505, diamonds());
        assertEquals(20, openOnServer(2).getData().getDiamonds());
        // An ad claim pays out once; a second claim for the same box is refused.
        assertEquals("1000", openOnServer(2).getErrorCode());
        assertEquals(525, diamonds());

        serverTimePasses(INTERVAL);
        openOnServer(1);
        serverTimePasses(INTERVAL);
        // The day's three boxes are used up; no VIP is sent to watch ads for VIP.
        assertEquals("8502", openOnServer(1).getErrorCode());

        // A full day later the count restarts, and the next box pays like the first.
        serverTimePasses(24 * 3600);
        assertEquals(5, openOnServer(1).getData().getDiamonds());
    }
}
