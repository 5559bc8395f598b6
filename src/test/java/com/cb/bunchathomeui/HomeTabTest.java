/*
 * Exercises the home tab's hot-anchor list, its country chips and filter, the rank page and the ad
 * rewards against the server's seeded anchors and accounts. openHome signs in a visitor, sets the
 * favourite language and the terms flag, opens the main screen, closes the greeting dialog and
 * waits for the first page. anchors reads nicknames from the list adapter, so assertions compare
 * names in order. Changes to server state are made while holding that state's lock.
 */
package com.cb.bunchathomeui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.Observer;

import com.cb.advert.AdPresenter;
import com.cb.bunchathomeui.activity.RankActivity;
import com.cb.bunchathomeui.adapter.HotAnchorAdapter;
import com.cb.bunchathomeui.adapter.RankAdapter;
import com.cb.bunchathomeui.fragment.HotFragment;
import com.cb.report.Analytics;
import com.cb.testsupport.TestServer;
import com.library.common.user.UserManager;
import com.net.httpworker.entity.AnchorBean;
import com.net.httpworker.entity.Block;
import com.net.httpworker.entity.UserData;
import com.net.httpworker.entity.ad.ViewConfig;
import com.net.httpworker.repository.UgcRepo;
import com.net.httpworker.repository.UserRepo;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import cn.thinkingdata.android.ThinkingAnalyticsSDK;
import server.State;

public class HomeTabTest extends HomeTestBase {

    /** A new visitor on the home tab, the greeting offer closed. */
    private HotFragment openHome() {
        signIn(null, null);
        // As the splash does: the favourite language is set, so no language page covers the tab.
        TestServer.<Object>call((obs) -> UserRepo.INSTANCE.setFavLanguage("en", obs));
        // Marking the terms as accepted keeps their dialog from opening, so the dialog waited for
        // next is the greeting offer.
        UserManager.instance().saveShowServicePrivacy(true);
        openMain();
        until(() -> device.dialog() != null);
        device.tap("iv_close");
        HotFragment hot = hotFragment();
        // Returns only after the first page has loaded, so every test starts from a non-empty
        // list.
        until(() -> !anchors(hot).isEmpty());
        return hot;
    }

    @Test
    public void theListPagesAndDropsAnchorsAlreadyShown() {
        HotFragment hot = openHome();
        assertEquals(Arrays.asList("Aisha", "Nong"), anchors(hot));

        // Aisha goes offline, so the next page, online anchors first, starts with her again.
        synchronized (server.server.state) {
            // The change is made under the state's lock before the next page is requested.
            server.server.state.anchor(200001).addProperty("online", 1);
        }
        // onLoadMore is called directly with the refresh layout, as a pull-up would; the list
        // grows from two names to three because Aisha's repeat is dropped and only Maria is new.
        hot.onLoadMore(hot.getViewBinding().refreshLayout);
        until(() -> anchors(hot).size() == 3);

        assertEquals(Arrays.asList("Aisha", "Nong", "Maria"), anchors(hot));
    }

    @Test
    public void aCountryChipAndTheFilterNarrowTheList() {
        HotFragment hot = openHome();
        // Four country chips plus one more item, 5 in all.
        assertEquals(4 + 1, hot.getCountryAdapter().getItemCount());

        device.tap("Brazil");
        until(() -> anchors(hot).equals(List.of("Sofia")));

        device.tap("iv_filter");
        device.tap("Thailand");
        until(() -> anchors(hot).equals(List.of("Nong")));
        // The filter's choice is kept as the fragment's country code, TH for Thailand.
        assertEquals("TH", hot.getCountry_code());

        // With every anchor blocked, the next country's first page is empty.
        for (String id : List.of("200001", "200002", "200003", "200004")) {
            TestServer.<Block>call((obs) -> UgcRepo.INSTANCE.block(id, obs));
        }
        device.tap("Brazil");
        // multiple_view appearing marks that the empty load has finished.
        until(() -> device.find("multiple_view") != null);
        assertEquals(List.of(), anchors(hot));
    }

    @Test
    public void rankOpensWithTheDayAndWeekLists() {
        openHome();

        device.tap("rank_btn");
        assertTrue(device.top() instanceof RankActivity);
        RankAdapter rank = (RankAdapter) ((androidx.recyclerview.widget.RecyclerView) device.top().findViewById(R.id.rv_rank)).getAdapter();
        // The day list holds three entries with Sofia first; after the week tab the wait reads
        // null while the list is empty, so it only passes once Aisha heads the new list.
        until(() -> rank.getItemCount() == 3);
        assertEquals("Sofia", rank.getList().get(0).getAnchor().getNickname());

        device.tap("tv_rank_week");
        until(() -> "Aisha".equals(rank.getList().isEmpty() ? null : rank.getList().get(0).getAnchor().getNickname()));
    }

    @Test
    public void theDayBoxAdPlaysToItsReward() {
        openHome();
        // Counts analytics events before the tap so only those the day box caused are checked.
        int from = Analytics.INSTANCE.getThinkAnalyticsSdk().getEvents().size();

        device.tap("day_box_btn");

        List<String> events = new ArrayList<>();
        for (ThinkingAnalyticsSDK.Event event : Analytics.INSTANCE.getThinkAnalyticsSdk().getEvents().subList(from, Analytics.INSTANCE.getThinkAnalyticsSdk().getEvents().size())) {
            if (event.name.startsWith("ad_")) {
                events.add(event.name);
            }
        }
        // Only ad_ events are kept, and they must come in call, show, revenue, complete order.
        assertEquals(Arrays.asList("ad_call", "ad_show", "ad_revenue", "ad_complete"), events);
    }

    @Test
    public void watchingEveryNeededAdGrantsTheRewardAndStartsOver() {
        UserData user = signIn("demo", "demo123");
        State.Account account = server.server.state.accounts.get(Integer.parseInt(user.getUser().getId()));
        AdPresenter presenter = new AdPresenter();
        AtomicReference<ViewConfig> config = new AtomicReference<>();
        Observer<ViewConfig> observer = config::set;
        // The presenter is driven directly, and observing its LiveData forever puts each server
        // answer into config.
        presenter.getMViewConfigData().observeForever(observer);

        // Watches 1 to 4 raise the count to match with no reward; the fifth grants 20 diamonds,
        // 500 to 520, resets the count to 0 and reports a total of 5.
        for (int watched = 1; watched <= 4; watched++) {
            presenter.lookAd("coins");
            int expected = watched;
            until(() -> config.get() != null && config.get().getCounts() == expected);
        }
        assertEquals(500, account.diamonds);
        presenter.lookAd("coins");
        until(() -> config.get().getCounts() == 0);
        assertEquals(5, config.get().getTotal_counts());
        assertEquals(520, account.diamonds);
    }

    /**
     * Nicknames in adapter order, so list order can be asserted.
     */
    private static List<String> anchors(HotFragment hot) {
        List<String> names = new ArrayList<>();
        for (AnchorBean anchor : ((HotAnchorAdapter) hot.getViewBinding().recyclerView.getAdapter()).getList()) {
            names.add(anchor.getNickname());
        }
        return names;
    }
}
