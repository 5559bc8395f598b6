package com.cb.bunchatmineui;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.launcher.ARouter;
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
    @Rule
    public TestServer server = new TestServer();

    protected final Device device = new Device();

    @Before
    public void registerRoutes() {
        // The login page asks for location unless the user has allowed it before.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        // ARouter keeps the first test's application; each test has its own.
        ARouter.getInstance().destroy();
        ARouter.init(RuntimeEnvironment.getApplication());
        routes("mine", "/mine/fragment");
        routes("langu", "/langu/set/activity");
        routes("account", "/account/service");
        routes("login", "/login/activity", "/login/web/activity", "/login/favlanguage/activity");
        routes("home", RouteHelper.MAIN_ACTIVITY);
        routes("store", "/store/diamonds/activity", "/store/vip/activity");
        routes("ugc", "/ugc/profile/activity");
        routes("black", "/black/list/activity");
    }

    /** The group's table where the build has it, else a blank page for each of its paths. */
    private static void routes(String group, String... paths) {
        IRouteGroup table;
        try {
            table = (IRouteGroup) Class.forName("com.alibaba.android.arouter.routes.ARouter$$Group$$" + group)
                    .getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            table = atlas -> {
                for (String path : paths) {
                    atlas.put(path, RouteMeta.build(RouteType.ACTIVITY, BlankPage.class, path, group, null, -1, Integer.MIN_VALUE));
                }
            };
        }
        ARouter.getInstance().addRouteGroup(table);
    }

    /** A screen for a route no class of this build serves. */
    public static class BlankPage extends Activity {
    }

    /** Hosts the Mine tab as the main screen does: the fragment fetched by its route. */
    public static class MineHost extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, RouteHelper.INSTANCE.getFragment("/mine/fragment")).commitNow();
        }
    }

    protected UserData signIn(String account, String password) {
        UserData user = account == null
                ? TestServer.<UserData>call((obs) -> UserRepo.INSTANCE.socialLogin("device-" + System.nanoTime(), 3, obs)).getData()
                : TestServer.<UserData>call((obs) -> UserRepo.INSTANCE.passwordLogin(account, password, obs)).getData();
        UserManager.instance().saveToken(user.getToken());
        UserManager.instance().saveUid(user.getUser().getId());
        UserManager.instance().saveName(user.getUser().getNickname());
        UserManager.instance().saveLoginType(user.getUser().getLogin_type());
        UserManager.instance().saveRole(user.getUser().getRole());
        return user;
    }

    protected State.Account account(UserData user) {
        return server.server.state.accounts.get(Integer.parseInt(user.getUser().getId()));
    }

    /** Starts a page as the app would, and lets the phone show it. */
    protected <T extends Activity> T open(Class<T> page, Intent extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), page).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (extras != null) {
            intent.putExtras(extras);
        }
        RuntimeEnvironment.getApplication().startActivity(intent);
        device.settle();
        return page.cast(device.top());
    }

    /** Taps the view and returns the page it asked for, without opening it. */
    protected Intent tapOpens(String idOrText) {
        View view = device.find(idOrText);
        if (view == null) {
            throw new AssertionError("Nothing on screen matches " + idOrText + "\n" + device.describe());
        }
        view.performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The class the router opens for path. */
    protected static String destination(String path) {
        Postcard postcard = ARouter.getInstance().build(path);
        LogisticsCenter.completion(postcard);
        return postcard.getDestination().getName();
    }

    protected void until(BooleanSupplier condition) {
        TestServer.awaitMain(() -> {
            device.waitMillis(20);
            return condition.getAsBoolean();
        });
    }
}
