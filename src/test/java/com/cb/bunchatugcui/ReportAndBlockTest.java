/*
 * Tests reporting and blocking an anchor from her page, and the black list that lists and removes
 * blocks. Each step is checked against the server state through UgcApi, and against the home
 * anchor list fetched directly through HomeRepo.
 */
package com.cb.bunchatugcui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cb.bunchathomeui.activity.AnchorHomeActivity;
import com.cb.bunchathomeui.profile.ProfileTestBase;
import com.cb.testsupport.TestServer;
import com.google.gson.JsonObject;
import com.net.httpworker.entity.AnchorBean;
import com.net.httpworker.entity.Block;
import com.net.httpworker.repository.HomeRepo;
import com.net.httpworker.repository.UgcRepo;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import server.UgcApi;

public class ReportAndBlockTest extends ProfileTestBase {

    @Test
    public void reportThenBlockLeavesTheHomeListAndFillsTheBlackList() {
        AnchorHomeActivity page = openAnchor(200001);
        device.tap("ivReport");
        device.tap("Report");
        until(() -> shows("Fraud"));
        tapRowOf("Fraud");
        device.tap("tv_report_submit");
        until(() -> device.dialog() == null);
        // Reports are kept per reporting account; the first one holds the target as a string id
        // and the reason text.
        JsonObject report = UgcApi.reports(server.server.state, account.id).get(0);
        assertEquals("200001", report.get("target_id").getAsString());
        assertEquals("Fraud", report.get("reason").getAsString());

        device.tap("ivReport");
        device.tap("Block");
        // Blocking finishes the anchor page.
        until(page::isFinishing);
        assertEquals(Set.of(200001), UgcApi.blocked(server.server.state, account.id));

        startBlackList();
        until(() -> device.top() instanceof BlackListActivity && shows("Aisha"));
        // The blocked anchor is missing from the first three home pages.
        assertFalse(homeListIds().contains(200001));
    }

    @Test
    public void removeTakesTheUserOffTheBlackList() {
        // Blocks directly through the repo, so the list starts with one entry and no UI steps.
        TestServer.<Block>call((obs) -> UgcRepo.INSTANCE.block("200002", obs));
        startBlackList();
        until(() -> shows("Maria"));
        device.tap("tv_black_remove");
        until(() -> UgcApi.blocked(server.server.state, account.id).isEmpty() && !shows("Maria"));
        // An empty black list shows the "No data" notice.
        assertEquals("No data", text("multiple_view_notice"));
        assertTrue(homeListIds().contains(200002));
    }

    @Test
    public void emptyListThenServerDownShowsTheErrorView() {
        startBlackList();
        until(() -> shows("multiple_view") && !shows("multiple_view_retry"));
        // The server stops only after the empty list has loaded, so the next refresh fails and
        // shows the retry view.
        server.server.stop();
        BlackListActivity page = (BlackListActivity) device.top();
        // Calls the refresh callback directly with the page's refresh layout.
        page.onRefresh(page.findViewById(com.cb.bunchathomeui.R.id.refresh_layout));
        until(() -> shows("multiple_view_retry"));
    }

    private List<Integer> homeListIds() {
        List<Integer> ids = new ArrayList<>();
        // Only pages 1 to 3 of the ALL list are gathered; anchors beyond them are not checked.
        for (int page = 1; page <= 3; page++) {
            // Copied to an effectively final local, so the lambda can capture it.
            int p = page;
            List<AnchorBean> list = TestServer.<HomeRepo.AnchorPage>call((obs) -> HomeRepo.INSTANCE.anchorList(p, "ALL", obs)).getData().getList();
            list.forEach(anchor -> ids.add(anchor.getId()));
        }
        return ids;
    }
}
