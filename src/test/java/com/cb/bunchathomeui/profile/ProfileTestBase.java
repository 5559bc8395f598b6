/*
 * Base for profile tests. Before each test it adds the ugc and black route groups to the router
 * and signs in as demo, keeping that account's record from the server state. Pages are started
 * with explicit intents that carry the same extras their routes put. Helpers read views by id or
 * text through the device, and until settles the phone between checks. text, rows and tapRowOf
 * assume the view exists and throw if not, so call them only after an until has seen it.
 */
package com.cb.bunchathomeui.profile;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$black;
import com.alibaba.android.arouter.routes.ARouter$$Group$$ugc;
import com.cb.bunchathomeui.activity.AnchorHomeActivity;
import com.cb.bunchatugcui.BlackListActivity;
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

import phone.Device;
import server.State;

/** A signed-in user on the phone, the server stand-in running, the ugc and black routes known. */
@RunWith(RobolectricTestRunner.class)
public abstract class ProfileTestBase {
    @Rule
    public TestServer server = new TestServer();

    protected final Device device = new Device();
    /**
     * The signed-in account's record in the server state, set by every signIn.
     */
    protected State.Account account;

    @Before
    public void setUpRoutesAndUser() {
        // Added before sign-in and before any page starts, so routes to the ugc and black pages
        // resolve.
        ARouter.getInstance().addRouteGroup(new ARouter$$Group$$ugc());
        ARouter.getInstance().addRouteGroup(new ARouter$$Group$$black());
        signIn("demo", "demo123");
    }

    protected void signIn(String name, String password) {
        UserData user = TestServer.<UserData>call((obs) -> UserRepo.INSTANCE.passwordLogin(name, password, obs)).getData();
        UserManager.instance().saveToken(user.getToken());
        UserManager.instance().saveUid(user.getUser().getId());
        UserManager.instance().saveRole(user.getUser().getRole());
        // Looks up the account by the numeric user id; the id must parse as an int or this throws
        // NumberFormatException.
        account = server.server.state.accounts.get(Integer.parseInt(user.getUser().getId()));
    }

    /** Starts the anchor's profile with the extras the home list's route puts. */
    protected void startAnchor(int anchorId) {
        Application app = RuntimeEnvironment.getApplication();
        // NEW_TASK is required because the start comes from the application context, not an
        // activity.
        app.startActivity(new Intent(app, AnchorHomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("anchorId", anchorId).putExtra("source", "anchor_list_page").putExtra("isFromChatting", false));
    }

    /** Starts the black list page, as Settings' route does. */
    protected void startBlackList() {
        Application app = RuntimeEnvironment.getApplication();
        app.startActivity(new Intent(app, BlackListActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** Opens the anchor's profile, once it shows her. */
    protected AnchorHomeActivity openAnchor(int anchorId) {
        startAnchor(anchorId);
        // shows is checked before text so a missing view short-circuits instead of failing the
        // cast; an empty name means the page has not been filled yet.
        until(() -> device.top() instanceof AnchorHomeActivity && shows("tvAnchorName") && !text("tvAnchorName").isEmpty());
        return (AnchorHomeActivity) device.top();
    }

    /** Lets the phone run until the condition holds (server answers arrive on the main thread). */
    protected void until(BooleanSupplier condition) {
        TestServer.awaitMain(() -> {
            device.settle();
            return condition.getAsBoolean();
        });
    }

    protected boolean shows(String idOrText) {
        return device.find(idOrText) != null;
    }

    protected String text(String id) {
        // Throws when the view is missing or is not a TextView.
        return ((TextView) device.find(id)).getText().toString();
    }

    protected int rows(String id) {
        // Throws when the view is missing or has no adapter.
        return ((RecyclerView) device.find(id)).getAdapter().getItemCount();
    }

    /** Taps the row (or chip) that shows this text, as a finger on it would. */
    protected void tapRowOf(String text) {
        ((View) device.find(text).getParent()).performClick();
        // Settling lets the click's result run before the caller checks it.
        device.settle();
    }
}
