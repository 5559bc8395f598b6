/*
 * Gives each Robolectric test a server, a simulated phone, a fresh router with the route groups
 * the Mine pages use, and helpers to drive the app. A test usually calls signIn, which logs in
 * through UserRepo and copies the session into UserManager. It then calls open to start a page and
 * let the phone show it, uses tapOpens to capture the intent a tap would start, and uses
 * destination to compare that intent with the class a route resolves to. until polls a condition
 * on the main thread while the device clock moves on.
 */
package com.cb.bunchatmineui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$account;
import com.alibaba.android.arouter.routes.ARouter$$Group$$black;
import com.alibaba.android.arouter.routes.ARouter$$Group$$home;
import com.alibaba.android.arouter.routes.ARouter$$Group$$langu;
import com.alibaba.android.arouter.routes.ARouter$$Group$$login;
import com.alibaba.android.arouter.routes.ARouter$$Group$$mine;
import com.alibaba.android.arouter.routes.ARouter$$Group$$store;
import com.alibaba.android.arouter.routes.ARouter$$Group$$ugc;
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

import phone.Device;
import server.State;

/** A signed-in user on the phone with the server stand-in, and the routes the Mine pages use. */
@RunWith(RobolectricTestRunner.class)
public abstract class MineTestBase {
    /**
     * A JUnit rule, so a new server is set up and taken down around each test.
     */
    @Rule
    public TestServer server = new TestServer();

    protected final Device device = new Device();

    @Before
    public void registerRoutes() {
        // ARouter keeps the first test's application; each test has its own.
        ARouter.getInstance().destroy();
        // The router is initialised with this test's application, which was made fresh for the
        // test.
        ARouter.init(RuntimeEnvironment.getApplication());
        ARouter router = ARouter.getInstance();
        // A route is found through the group named by its path's first segment, so paths such as
        // /login/activity or /store/vip/activity need their group added here.
        router.addRouteGroup(new ARouter$$Group$$mine());
        router.addRouteGroup(new ARouter$$Group$$langu());
        router.addRouteGroup(new ARouter$$Group$$account());
        router.addRouteGroup(new ARouter$$Group$$login());
        router.addRouteGroup(new ARouter$$Group$$home());
        router.addRouteGroup(new ARouter$$Group$$store());
        router.addRouteGroup(new ARouter$$Group$$ugc());
        router.addRouteGroup(new ARouter$$Group$$black());
    }

    /** A plain screen to open over the page under test. */
    public static class BlankPage extends Activity {
    }

    /** Hosts the Mine tab as the main screen does: the fragment fetched by its route. */
    public static class MineHost extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // commitNow adds the fragment before onCreate returns, so its views can be found as
            // soon as the phone settles.
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, RouteHelper.INSTANCE.getFragment("/mine/fragment")).commitNow();
        }
    }

    protected UserData signIn(String account, String password) {
        // Without an account, a social login (type 3) with a device ID made unique by nanoTime
        // creates a new guest each call. Otherwise a password login is used.
        UserData user = account == null
                ? TestServer.<UserData>call((obs) -> UserRepo.INSTANCE.socialLogin("device-" + System.nanoTime(), 3, obs)).getData()
                : TestServer.<UserData>call((obs) -> UserRepo.INSTANCE.passwordLogin(account, password, obs)).getData();
        // App screens read the session from UserManager, so the token, ID, name, login type and
        // role are all copied there.
        UserManager.instance().saveToken(user.getToken());
        UserManager.instance().saveUid(user.getUser().getId());
        UserManager.instance().saveName(user.getUser().getNickname());
        UserManager.instance().saveLoginType(user.getUser().getLogin_type());
        UserManager.instance().saveRole(user.getUser().getRole());
        return user;
    }

    protected State.Account account(UserData user) {
        // Server accounts are keyed by the numeric user ID, so the string ID is parsed first. A
        // non-numeric ID throws.
        return server.server.state.accounts.get(Integer.parseInt(user.getUser().getId()));
    }

    /** Starts a page as the app would, and lets the phone show it. */
    protected <T extends Activity> T open(Class<T> page, Intent extras) {
        // The start comes from the application rather than an activity, which Android allows only
        // with the new-task flag.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), page).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (extras != null) {
            intent.putExtras(extras);
        }
        RuntimeEnvironment.getApplication().startActivity(intent);
        device.settle();
        // Returns whatever ended on top once the phone settles. If another screen took its place,
        // the cast throws.
        return page.cast(device.top());
    }

    /** Taps the view and returns the page it asked for, without opening it. */
    protected Intent tapOpens(String idOrText) {
        View view = device.find(idOrText);
        if (view == null) {
            // The failure message includes the device's description of the screen, to show what
            // could be matched.
            throw new AssertionError("Nothing on screen matches " + idOrText + "\n" + device.describe());
        }
        view.performClick();
        // Robolectric records started activities instead of launching them. This pops the oldest
        // recorded intent, and returns null when the tap started nothing.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The class the router opens for path. */
    protected static String destination(String path) {
        Postcard postcard = ARouter.getInstance().build(path);
        // Completion fills in the destination from the route groups registered above. A path whose
        // group was never added has no destination.
        LogisticsCenter.completion(postcard);
        return postcard.getDestination().getName();
    }

    protected void until(BooleanSupplier condition) {
        TestServer.awaitMain(() -> {
            // Each check first lets 20 ms pass on the device, so posted and delayed main-thread
            // work runs between checks.
            device.waitMillis(20);
            return condition.getAsBoolean();
        });
    }
}
