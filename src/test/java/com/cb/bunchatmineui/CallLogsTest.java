/*
 * Tests the paged call log screen against the server. A fresh guest account gets twenty call logs
 * written into server state. The test then checks the first page, a second page appended by
 * load-more, and that an empty page ends loading. A separate test points the app at a dead address
 * so the first load fails, checks the error view and retry, then restores the address and retries
 * onto an empty list.
 */
package com.cb.bunchatmineui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cb.bunchatmineui.activity.CallLogsActivity;
import com.library.common.BuildConstant;
import com.net.httpworker.entity.UserData;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;

import server.State;

public class CallLogsTest extends MineTestBase {

    /**
     * Counts adapter items, so it covers every row loaded so far, not just the rows on screen.
     */
    private int rows(CallLogsActivity page) {
        return ((RecyclerView) page.findViewById(R.id.recycler_view)).getAdapter().getItemCount();
    }

    @Test
    public void pagesAppendUntilAnEmptyPageEndsLoading() {
        // A guest sign-in makes a new account on every call, so the account starts with no logs of
        // its own.
        UserData user = signIn(null, null);
        State.Account account = account(user);
        // The server reads the same state, so rows are added under its lock.
        synchronized (server.server.state) {
            for (int i = 0; i < 20; i++) {
                // All twenty logs name account 200001 as the other party, with start times 1000 ms
                // apart.
                server.server.state.addCallLog(account, 200001, 1000L * i, 60, 60, 1);
            }
        }
        CallLogsActivity page = open(CallLogsActivity.class, null);
        until(() -> rows(page) == 20);
        // The first row shows the name the server holds for account 200001.
        assertEquals("Aisha", ((TextView) device.find("tv_name")).getText().toString());

        SmartRefreshLayout refresh = page.findViewById(R.id.refresh_layout);
        refresh.autoLoadMore();
        until(() -> rows(page) == 23);
        // Waits for the footer to leave its loading state before asking again, so the second load
        // is a real request.
        until(() -> !refresh.getState().isFooter);
        refresh.autoLoadMore();
        until(() -> !refresh.getState().isFooter);
        // The extra load returned nothing, so the count stays at 23 and load-more is refused from
        // then on.
        assertEquals(23, rows(page));
        assertFalse("no more pages", refresh.autoLoadMore());
    }

    @Test
    public void noCallsShowTheEmptyViewAndAFailureOffersARetry() {
        signIn("demo", "demo123");
        String url = BuildConstant.APP_URL;
        // A connection to port 1 on the local host fails at once, which makes the first load fail
        // with a network error. The field is global, so it is restored before the retry.
        BuildConstant.APP_URL = "http://127.0.0.1:1/";
        CallLogsActivity page = open(CallLogsActivity.class, null);
        until(() -> device.find("multiple_view") != null);
        assertEquals(page.getString(R.string.refresh_error), ((TextView) device.find("multiple_view_notice")).getText().toString());
        assertNotNull(device.find("multiple_view_retry"));
        assertEquals(page.getString(R.string.net_error), device.lastToast().toString());

        BuildConstant.APP_URL = url;
        // Tapping the error view retries the load against the real server address.
        device.tap("multiple_view");
        until(() -> device.find("multiple_view") != null);
        // The account has no calls, so the same view now shows the empty-data text and offers no
        // retry.
        assertEquals(page.getString(R.string.text_no_data), ((TextView) device.find("multiple_view_notice")).getText().toString());
        assertNull(device.find("multiple_view_retry"));
        assertEquals(0, rows(page));
    }
}
