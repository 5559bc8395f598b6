/*
 * Base for store UI tests under Robolectric. A TestServer rule starts a server per test, and a
 * @Before clears the checkout and logs in the default account, saving its token, uid and role in
 * UserManager. Tests then open screens by route, poll with until while the main looper runs, and
 * touch or tap views found through Device. Purchases finish with payAtCheckout, which marks the
 * order paid at both the checkout and the server.
 */
package com.cb.bunchatstoreui;

import android.view.View;
import android.widget.TextView;

import com.cb.bunchatstoreui.pay.PaymentActivity;
import com.cb.router.RouteHelper;
import com.cb.testsupport.TestServer;
import com.library.common.user.UserManager;
import com.net.httpworker.entity.UserData;
import com.net.httpworker.repository.UserRepo;

import org.junit.Before;
import org.junit.Rule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import checkout.Checkout;
import phone.Device;
import server.State;
import server.StoreApi;

/** A signed-in user on the phone, with the server stand-in running. */
@RunWith(RobolectricTestRunner.class)
public abstract class StoreTestBase {
    @Rule
    public TestServer server = new TestServer();

    protected final Device device = new Device();
    /**
     * The server's own record for the signed-in user; reading it shows server-side changes
     * directly.
     */
    protected State.Account account;

    @Before
    public void signIn() {
        // A checkout a previous test left open would stand in for this test's order.
        Checkout.reset();
        // Every test starts as demo; a test that calls signIn again switches the user, and account
        // along with it.
        signIn("demo", "demo123");
    }

    protected void signIn(String name, String password) {
        UserData user = TestServer.<UserData>call((obs) -> UserRepo.INSTANCE.passwordLogin(name, password, obs)).getData();
        UserManager.instance().saveToken(user.getToken());
        UserManager.instance().saveUid(user.getUser().getId());
        UserManager.instance().saveRole(user.getUser().getRole());
        // The user id comes back as a string and is parsed to the int that keys the server's
        // accounts map.
        account = server.server.state.accounts.get(Integer.parseInt(user.getUser().getId()));
    }

    /** Opens a route as another screen would, and waits for the screen. */
    protected void open(String path, String source) {
        // Navigates from the application context, not from an activity.
        RouteHelper.INSTANCE.buildPostcard(path).withString("source", source)
                .navigation(RuntimeEnvironment.getApplication());
        device.settle();
    }

    /** Lets the phone run until the condition holds (server answers arrive on the main thread). */
    protected void until(BooleanSupplier condition) {
        try {
            // Settling before each check lets posted work and layout run, so the condition sees
            // the current screen.
            TestServer.awaitMain(() -> {
                device.settle();
                return condition.getAsBoolean();
            });
        } catch (AssertionError e) {
            // On timeout, the device's description of what shows is added to the error.
            throw new AssertionError("timed out on\n" + device.describe(), e);
        }
    }

    /** Taps what shows this text as a finger would: the nearest clickable view holding it. */
    protected void touch(String text) {
        View view = device.find(text);
        // Climbs the parents of the view holding the text until one is clickable, so text inside a
        // row clicks the row.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        device.settle();
    }

    /** Taps a pack until its payment screen opens: the store ignores taps until its payment ways arrive. */
    protected void openPack(String pack) {
        until(() -> {
            // Touches only while the payment screen isn't on top, so a late extra tap never lands
            // on it.
            if (!(device.top() instanceof PaymentActivity)) {
                touch(pack);
            }
            return device.top() instanceof PaymentActivity;
        });
    }

    protected boolean shows(String idOrText) {
        // True when Device.find matches the argument as an id or a shown text.
        return device.find(idOrText) != null;
    }

    protected String text(String id) {
        // Unlike the sign tests' text, this throws when nothing with the id shows.
        return ((TextView) device.find(id)).getText().toString();
    }

    /** The provider takes the money for the order at the checkout and tells the server. */
    protected void payAtCheckout() {
        // Waits until the app has opened an order at the checkout, then marks that same order paid
        // at the checkout and on the server.
        until(() -> Checkout.openOrder() != null);
        String order = Checkout.openOrder();
        Checkout.markPaid(order);
        StoreApi.markPaid(server.server.state, order);
    }
}
