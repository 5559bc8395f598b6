/*
 * Drives the chat's gift dialog through a simulated phone against the test server. openChat signs
 * in, registers the route groups and opens the chat with Aisha, and openGifts opens the dialog and
 * waits for the seed list and the balance. The tests then tap cells and buttons and check three
 * things: the count, the server-side diamond balance and the chat's message list. Every wait goes
 * through until, which settles the device before each check. openChat must run before any other
 * helper, since it alone sets account and opens the screens the helpers read.
 */
package com.cb.bunchatgiftkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$gift;
import com.alibaba.android.arouter.routes.ARouter$$Group$$im;
import com.alibaba.android.arouter.routes.ARouter$$Group$$program;
import com.alibaba.android.arouter.routes.ARouter$$Group$$store;
import com.cb.bunchatstoreui.coin.CoinChargeDialog;
import com.cb.router.RouteHelper;
import com.cb.rtm.im.IMCore;
import com.cb.rtm.im.entity.IMMessage;
import com.cb.rtm.im.service.MessageService;
import com.cb.testsupport.TestServer;
import com.library.common.user.UserManager;
import com.net.httpworker.entity.UserData;
import com.net.httpworker.repository.UserRepo;
import com.vanniktech.emoji.EmojiManager;
import com.vanniktech.emoji.google.GoogleEmojiProvider;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.function.BooleanSupplier;

import phone.Device;
import server.State;

/** The chat's gift button: the gift dialog over the chat with Aisha, and sending from it. */
@RunWith(RobolectricTestRunner.class)
public class GiftTest {
    /**
     * Aisha's user id, used both to open the chat and to read the message history with her.
     */
    private static final String AISHA = "200001";

    /**
     * A new rule per test, so each test begins from the server's seed state; account points into
     * that state.
     */
    @Rule
    public TestServer server = new TestServer();

    private final Device device = new Device();
    /**
     * The signed-in account's record in the server state, read by diamonds; null until openChat
     * runs.
     */
    private State.Account account;

    /** Signs in (a new visitor for a null name), starts the chat core and opens the chat with Aisha. */
    private void openChat(String name, String password) {
        Application app = RuntimeEnvironment.getApplication();
        // The process-wide router is destroyed and initialised again for each test. The four
        // groups must be added before any route call, or startChattingActivity and the gift and
        // store pages would not resolve.
        ARouter.getInstance().destroy();
        ARouter.init(app);
        ARouter.getInstance().addRouteGroup(new ARouter$$Group$$im());
        ARouter.getInstance().addRouteGroup(new ARouter$$Group$$program());
        ARouter.getInstance().addRouteGroup(new ARouter$$Group$$gift());
        ARouter.getInstance().addRouteGroup(new ARouter$$Group$$store());
        EmojiManager.install(new GoogleEmojiProvider());
        // A null name signs in as a new visitor; otherwise the name and password go to the
        // password login.
        UserData user = TestServer.<UserData>call(obs -> {
            if (name == null) {
                // The nanoTime suffix gives each visitor sign-in a distinct device id, so each
                // call gets a new account.
                UserRepo.INSTANCE.socialLogin("device-" + System.nanoTime(), 3, obs);
            } else {
                UserRepo.INSTANCE.passwordLogin(name, password, obs);
            }
        }).getData();
        // Token, uid and role are saved before the chat core starts, since later calls such as
        // messages read the uid from UserManager.
        UserManager.instance().saveToken(user.getToken());
        UserManager.instance().saveUid(user.getUser().getId());
        UserManager.instance().saveRole(user.getUser().getRole());
        // Looks up the account by the numeric user id; the id string must parse as an int or this
        // throws NumberFormatException.
        account = server.server.state.accounts.get(Integer.parseInt(user.getUser().getId()));
        IMCore.init(app);
        RouteHelper.INSTANCE.startChattingActivity(AISHA);
        // Opening the chat shows a dialog first; the test waits for it and dismisses it with its
        // confirm button before anything else is tapped.
        until(() -> device.dialog() != null);
        device.tap("tv_confirm");
    }

    private void openGifts(String balance) {
        device.tap("gift_btn_layout");
        // Waits for both the first seed gift and the expected balance text, so no test taps before
        // the list and the balance have loaded.
        until(() -> device.find("Rose") != null && balance.equals(text("tv_balance_diamonds")));
    }

    /** Taps the grid cell showing the gift's name. */
    private void tapGift(String name) {
        ((View) device.find(name).getParent()).performClick();
        // Settling after the raw performClick lets the dialog handle the selection before the next
        // tap.
        device.settle();
    }

    /**
     * Each check settles the phone first, so posted work runs before the condition is read again.
     */
    private void until(BooleanSupplier condition) {
        TestServer.awaitMain(() -> {
            device.settle();
            return condition.getAsBoolean();
        });
    }

    private String text(String id) {
        TextView view = (TextView) device.find(id);
        // Returns null instead of throwing when the view is absent, so until conditions can
        // compare it while the dialog is still loading.
        return view == null ? null : view.getText().toString();
    }

    private int diamonds() {
        // Reads the balance while holding the server state's lock.
        synchronized (server.server.state) {
            return account.diamonds;
        }
    }

    private List<IMMessage> messages() {
        // Reads the stored messages between the current uid and Aisha; gift messages are those
        // with message_type 5 in the tests below.
        return IMCore.INSTANCE.getService(MessageService.class).getMessages(UserManager.instance().getUid(), AISHA, 0);
    }

    private boolean coinChargeShows() {
        // Looks among the top activity's fragments for the coin charge dialog; the cast assumes
        // the top activity is a FragmentActivity.
        for (Fragment f : ((FragmentActivity) device.top()).getSupportFragmentManager().getFragments()) {
            if (f instanceof CoinChargeDialog) return true;
        }
        return false;
    }

    @Test
    public void theGiftDialogListsTheSeedGiftsAndTheCountStaysAtLeastOne() {
        openChat("demo", "demo123");
        // The demo account starts with 500 diamonds, which the balance text must show.
        openGifts("500");
        for (String gift : new String[]{"Rose", "Kiss", "Teddy", "Sports car", "Castle"}) {
            assertNotNull(gift, device.find(gift));
        }
        assertNotNull("price shown", device.find("999"));
        // Reducing at 1 leaves 1, so the count never goes below one; two adds then give 3, and
        // three reductions bring it back to 1.
        device.tap("reduce_btn");
        assertEquals("1", text("num_tv"));
        device.tap("add_btn");
        device.tap("add_btn");
        assertEquals("3", text("num_tv"));
        device.tap("reduce_btn");
        device.tap("reduce_btn");
        device.tap("reduce_btn");
        assertEquals("1", text("num_tv"));
    }

    @Test
    public void sendingAGiftChargesPriceTimesCountAndAddsTheGiftMessage() {
        openChat("demo", "demo123");
        openGifts("500");
        tapGift("Kiss");
        device.tap("add_btn");
        device.tap("tv_send_gift");
        // Kiss with the count raised to 2 takes 100 diamonds, 500 to 400, so one Kiss costs 50.
        until(() -> diamonds() == 400);
        assertTrue(messages().stream().anyMatch(m -> m.getMessage_type() == 5));
        // After sending, either the dialog is gone or its send button is.
        until(() -> device.dialog() == null || device.find("tv_send_gift") == null);
    }

    @Test
    public void aGiftOverTheBalanceLeadsToTheCoinCharge() {
        // A new visitor, whose balance shows 20.
        openChat(null, null);
        openGifts("20");
        tapGift("Kiss");
        device.tap("tv_send_gift");
        // Kiss costs more than 20, so the coin charge dialog opens instead of sending; the balance
        // stays 20 and no gift message is added.
        until(this::coinChargeShows);
        assertEquals(20, diamonds());
        assertFalse(messages().stream().anyMatch(m -> m.getMessage_type() == 5));
    }
}
