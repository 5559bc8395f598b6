/*
 * Drives the app in Robolectric against TestServer. openProfile sets up routing, signs in and sets
 * the balance; each test then taps the call button and checks the balance and call log in the
 * server state. until runs the device's pending work on the main thread until a condition holds.
 * Every read or write of the shared server state takes its lock. The numbers show a 60-diamond
 * minute: one is charged as the call starts, another as each further minute begins.
 */
package com.cb.bunchatcallkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$calling;
import com.alibaba.android.arouter.routes.ARouter$$Group$$store;
import com.alibaba.android.arouter.routes.ARouter$$Group$$ugc;
import com.cb.bunchathomeui.activity.AnchorHomeActivity;
import com.cb.bunchatstoreui.coin.CoinChargeDialog;
import com.cb.testsupport.TestServer;
import com.google.gson.JsonObject;
import com.library.common.user.UserManager;
import com.net.httpworker.entity.UserData;
import com.net.httpworker.repository.UserRepo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import phone.Device;
import server.State;

/** Video calls placed from an anchor's profile, through the RTC stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CallTest {
    private static final int AISHA = 200001;

    @Rule
    public TestServer server = new TestServer();

    private final Device device = new Device();
    private State.Account account;

    /** Signs in as demo with this balance and opens Aisha's profile. */
    private void openProfile(int diamonds) {
        Application app = RuntimeEnvironment.getApplication();
        // Reset so each test starts with only the route groups added below.
        ARouter.getInstance().destroy();
        ARouter.init(app);
        ARouter.getInstance().addRouteGroup(new ARouter$$Group$$calling());
        ARouter.getInstance().addRouteGroup(new ARouter$$Group$$store());
        ARouter.getInstance().addRouteGroup(new ARouter$$Group$$ugc());
        // TestServer.call returns the login answer; its token, uid and role are saved so the app
        // starts signed in.
        UserData user = TestServer.<UserData>call(obs -> UserRepo.INSTANCE.passwordLogin("demo", "demo123", obs)).getData();
        UserManager.instance().saveToken(user.getToken());
        UserManager.instance().saveUid(user.getUser().getId());
        UserManager.instance().saveRole(user.getUser().getRole());
        account = server.server.state.accounts.get(Integer.parseInt(user.getUser().getId()));
        // Under the state's lock, as every access in this class is.
        synchronized (server.server.state) {
            account.diamonds = diamonds;
        }
        app.startActivity(new Intent(app, AnchorHomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("anchorId", AISHA).putExtra("source", "anchor_list_page").putExtra("isFromChatting", false));
        until(() -> device.top() instanceof AnchorHomeActivity && device.find("ivVideoCall") != null);
    }

    private void until(BooleanSupplier condition) {
        TestServer.awaitMain(() -> {
            device.settle();
            return condition.getAsBoolean();
        });
    }

    private int diamonds() {
        synchronized (server.server.state) {
            return account.diamonds;
        }
    }

    private int logs() {
        synchronized (server.server.state) {
            return account.call_logs.size();
        }
    }

    private JsonObject lastLog() {
        synchronized (server.server.state) {
            return account.call_logs.get(account.call_logs.size() - 1);
        }
    }

    private String text(String id) {
        return ((TextView) device.find(id)).getText().toString();
    }

    private boolean coinChargeShows() {
        // Looks for the dialog among the top activity's fragments; the top must be a
        // FragmentActivity or the cast throws.
        for (Fragment f : ((FragmentActivity) device.top()).getSupportFragmentManager().getFragments()) {
            if (f instanceof CoinChargeDialog) return true;
        }
        return false;
    }

    @Test
    public void aCallFromTheProfileChargesEachMinuteAndIsLogged() {
        openProfile(500);
        int before = logs();
        device.tap("ivVideoCall");
        until(() -> device.top() instanceof VideoCallActivity);
        assertEquals("Aisha", text("tv_call_name"));
        // 500 minus the first minute of 60, charged when the call started.
        assertEquals(440, diamonds());

        device.waitMillis(61_000);
        // 61 seconds in, the timer reads 00:01:0x, and the second minute, taken at 60 s, leaves
        // 380.
        assertTrue(text("tv_call_time"), text("tv_call_time").startsWith("00:01:0"));
        until(() -> diamonds() == 380);

        device.tap("iv_hang_up");
        until(() -> logs() == before + 1);
        JsonObject log = lastLog();
        assertEquals(AISHA, log.get("anchor_id").getAsInt());
        // Two minutes at 60 each.
        assertEquals(120, log.get("diamonds").getAsInt());
        assertTrue(log.get("duration").getAsInt() >= 60);
        assertEquals(1, log.get("call_type").getAsInt());
        assertTrue(device.top() instanceof AnchorHomeActivity);
    }

    @Test
    public void aBalanceShortOfTheFirstMinuteLeadsToTheCoinChargeAndNoCall() {
        openProfile(59);
        int before = logs();
        device.tap("ivVideoCall");
        until(this::coinChargeShows);
        assertTrue(device.top() instanceof AnchorHomeActivity);
        // 59 is one short of the first minute, so nothing is charged and nothing is logged.
        assertEquals(59, diamonds());
        assertEquals(before, logs());
    }

    @Test
    public void aMinuteTheBalanceCantPayEndsTheCallAndLogsIt() {
        openProfile(100);
        int before = logs();
        device.tap("ivVideoCall");
        until(() -> device.top() instanceof VideoCallActivity);
        device.waitMillis(60_000);
        until(this::coinChargeShows);
        // 100 paid the first minute, leaving 40. The second minute, due at 60 s, is refused, the
        // call ends and its log holds only the first minute.
        assertEquals(40, diamonds());
        assertEquals(before + 1, logs());
        assertEquals(60, lastLog().get("diamonds").getAsInt());

        device.waitMillis(60_000);
        // A further minute charges nothing, since the call has ended.
        assertEquals(40, diamonds());
    }
}
