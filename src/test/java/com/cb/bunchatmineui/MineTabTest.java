/*
 * Tests the Mine tab inside MineHost against values served by the server. The tab shows the user's
 * name, ID, diamonds, card count, level and VIP state, and reloads them when it comes back into
 * view. Rows are hidden for guests and anchors. Each row starts the expected page or route with
 * its extras, and each row carries its own label. openTab waits until the diamond text is filled,
 * which marks the user info as loaded; tests then read views by ID through text.
 */
package com.cb.bunchatmineui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.cb.bunchatmineui.activity.AboutActivity;
import com.cb.bunchatmineui.activity.CallLogsActivity;
import com.cb.bunchatmineui.activity.ChatCardActivity;
import com.cb.bunchatmineui.activity.LevelActivity;
import com.cb.bunchatmineui.activity.SettingActivity;
import com.library.common.BuildConstant;
import com.library.common.WebConstantKt;
import com.library.common.user.UserManager;
import com.net.httpworker.entity.UserData;

import org.junit.Test;

import server.State;

public class MineTabTest extends MineTestBase {

    private String text(String id) {
        return ((TextView) device.find(id)).getText().toString();
    }

    private MineHost openTab() {
        MineHost host = open(MineHost.class, null);
        // The coins view exists before data arrives, so the test waits until its text is no longer
        // empty.
        until(() -> device.find("tv_coins") != null && text("tv_coins").length() > 0);
        return host;
    }

    @Test
    public void theTabShowsTheServersValuesAndReloadsThemOnReturn() {
        UserData user = signIn("demo", "demo123");
        openTab();
        assertEquals("Demo", text("tv_user_name"));
        assertEquals("ID:100001", text("tv_user_id"));
        assertEquals("500 Diamonds", text("tv_coins"));
        assertEquals("2", text("tv_card_num"));
        assertEquals("Lv.1", text("tv_level"));
        assertEquals("Become VIP", text("tv_diamonds_vip"));
        // The demo account has no VIP and is not a guest, so the VIP tag and the login button are
        // absent.
        assertNull(device.find("iv_vip_tag"));
        assertNull(device.find("btn_social_login"));

        State.Account account = account(user);
        // The server reads this account concurrently, so the changes are made under its lock.
        synchronized (server.server.state) {
            account.diamonds = 800;
            account.card_num = 0;
            account.vip_state = 2;
            account.vip_expire_at = "2030-01-31";
        }
        // Opening a screen over the tab and finishing it brings the tab back into view, which is
        // what triggers the reload.
        open(BlankPage.class, null).finish();
        device.settle();
        until(() -> text("tv_coins").equals("800 Diamonds"));
        assertEquals("Valid until 2030-01-31", text("tv_date"));
        assertNotNull(device.find("iv_vip_tag"));
        // A card count of 0 removes the chat card row.
        assertNull(device.find("rl_card"));
    }

    @Test
    public void aGuestIsOfferedTheLogin() {
        // Null account and password sign in as a new guest, whose tab offers a login button
        // instead.
        signIn(null, null);
        openTab();
        assertEquals("Log in", text("btn_social_login"));
        assertEquals(destination("/login/activity"), tapOpens("btn_social_login").getComponent().getClassName());
    }

    @Test
    public void anAnchorSeesNoShareSecurityOrLevelAndCannotOpenTheLevelPage() {
        signIn("aisha", "aisha123");
        // Stores the open-album tip flag before the tab opens.
        UserManager.instance().saveOpenAlbumTip(true);
        openTab();
        assertNull(device.find("rl_share"));
        assertNull(device.find("rl_security_centre"));
        assertNull(device.find("tv_level"));
        // For an anchor, tapping the avatar starts nothing, so the level page stays closed.
        assertNull(tapOpens("iv_user_avatar"));
    }

    @Test
    public void eachRowOpensItsPage() {
        signIn("demo", "demo123");
        openTab();
        assertEquals(destination("/ugc/profile/activity"), tapOpens("mine_user_info_layout").getComponent().getClassName());
        assertEquals(destination("/ugc/profile/activity"), tapOpens("iv_edit_user").getComponent().getClassName());
        // Both diamond entries open the same store route and tag the visit with the same source.
        for (String id : new String[]{"ll_diamond_layout", "rl_coin"}) {
            Intent store = tapOpens(id);
            assertEquals(destination("/store/diamonds/activity"), store.getComponent().getClassName());
            assertEquals("coin_store", store.getStringExtra("source"));
        }
        for (String id : new String[]{"rl_vip", "ll_charge_top"}) {
            Intent store = tapOpens(id);
            assertEquals(destination("/store/vip/activity"), store.getComponent().getClassName());
            assertEquals("vip_store", store.getStringExtra("source"));
        }
        // Web rows differ only by the url extra, so the test compares that extra rather than the
        // target class.
        assertEquals(WebConstantKt.customerServiceUrl(), tapOpens("rl_customer_service").getStringExtra("url"));
        assertEquals(WebConstantKt.securityCenter(), tapOpens("rl_security_centre").getStringExtra("url"));
        assertEquals(AboutActivity.class.getName(), tapOpens("rl_about").getComponent().getClassName());
        assertEquals(SettingActivity.class.getName(), tapOpens("rl_setting").getComponent().getClassName());
        assertEquals(CallLogsActivity.class.getName(), tapOpens("rl_call_logs").getComponent().getClassName());
        assertEquals(destination("/langu/set/activity"), tapOpens("rl_language").getComponent().getClassName());
        assertEquals(LevelActivity.class.getName(), tapOpens("iv_user_avatar").getComponent().getClassName());
        assertEquals(LevelActivity.class.getName(), tapOpens("tv_level").getComponent().getClassName());
        // The card row passes the count it shows, the server's value of 2, as a string extra.
        Intent card = tapOpens("rl_card");
        assertEquals(ChatCardActivity.class.getName(), card.getComponent().getClassName());
        assertEquals("2", card.getStringExtra("card_num"));

        // Share wraps a send intent in a chooser, and the shared text is the app's base URL
        // followed by web/share.
        Intent share = tapOpens("rl_share");
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals(BuildConstant.APP_URL + "web/share",
                share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));

        // The account row shows a dialog instead of starting a page, so no intent is recorded; the
        // settle lets the dialog appear.
        assertNull(tapOpens("rl_account_info"));
        device.settle();
        assertEquals("ID:100001", ((TextView) device.find("tv_account_id")).getText().toString());
    }

    @Test
    public void eachRowShowsItsWord() {
        signIn("demo", "demo123");
        openTab();
        String[][] rows = {{"rl_account_info", "Account"}, {"rl_card", "Chat cards"}, {"rl_call_logs", "Call logs"},
                {"rl_language", "Language"}, {"rl_security_centre", "Security centre"},
                {"rl_customer_service", "Customer service"}, {"rl_share", "Share"}, {"rl_setting", "Settings"},
                {"rl_about", "About us"}, {"ll_diamond_layout", "Diamond Store"}};
        for (String[] row : rows) {
            // The label view's parent must be the row itself, so each label belongs to the row it
            // names. The label is also the failure message.
            assertEquals(row[1], device.find(row[0]), device.find(row[1]).getParent());
        }
    }

    @Test
    public void theLevelAndCardPagesShowTheServersLevelAndTheCardsPassedIn() {
        // The vip account is at level 5 on the server, which the level page shows once loaded.
        signIn("vip", "vip123");
        open(LevelActivity.class, null);
        until(() -> "Lv.5".contentEquals(((TextView) device.find("tv_level")).getText()));

        Intent extras = new Intent().putExtra("card_num", "3");
        open(ChatCardActivity.class, extras);
        assertEquals("3", ((TextView) device.find("tv_card_count")).getText().toString());
        // Going back from the card page returns to the level page, which is still on top and
        // showing its level.
        device.tap("toolbar_back_layout");
        assertEquals(LevelActivity.class, device.top().getClass());
        assertEquals(View.VISIBLE, device.find("tv_level").getVisibility());
    }
}
