package com.cb.bunchathomeui;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$home;
import com.alibaba.android.arouter.routes.ARouter$$Group$$main;
import com.cb.bunchathomeui.activity.MainActivity;
import com.cb.bunchathomeui.fragment.HotFragment;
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

import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

import phone.Device;

/** A signed-in user on the phone, with the server stand-in running. */
@RunWith(RobolectricTestRunner.class)
public abstract class HomeTestBase {
    @Rule
    public TestServer server = new TestServer();

    protected final Device device = new Device();

    /** UserManager keeps the preferences of the application it was first used with. */
    @Before
    public void freshPreferences() {
        UserManager.userManager = null;
    }

    /** Signs in with a password, or as a new visitor when account is null; English is the favourite. */
    protected UserData signIn(String account, String password) {
        UserData user = account == null
                ? TestServer.<UserData>call((obs) -> UserRepo.INSTANCE.socialLogin("device-" + System.nanoTime(), 3, obs)).getData()
                : TestServer.<UserData>call((obs) -> UserRepo.INSTANCE.passwordLogin(account, password, obs)).getData();
        UserManager.instance().saveToken(user.getToken());
        UserManager.instance().saveUid(user.getUser().getId());
        UserManager.instance().saveRole(user.getUser().getRole());
        return user;
    }

    /** Opens the main screen the way the splash does. */
    protected MainActivity openMain() {
        useThisTestsApplication();
        registerRoutes();
        RouteHelper.INSTANCE.startMainActivity();
        until(() -> device.top() instanceof MainActivity);
        return (MainActivity) device.top();
    }

    protected HotFragment hotFragment() {
        for (Fragment fragment : ((MainActivity) device.top()).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HotFragment) {
                return (HotFragment) fragment;
            }
        }
        throw new AssertionError("no home tab");
    }

    /** Lets the phone run until the condition holds (server answers arrive on the main thread). */
    protected void until(BooleanSupplier condition) {
        TestServer.awaitMain(() -> {
            device.waitMillis(20);
            return condition.getAsBoolean();
        });
    }

    /**
     * ARouter initializes once per process and keeps the first test's application as the context
     * it starts activities from; each test has its own application.
     */
    private static void useThisTestsApplication() {
        try {
            Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
            context.setAccessible(true);
            context.set(null, RuntimeEnvironment.getApplication());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The home groups, and an empty page for each tab route no screen serves yet. */
    private static void registerRoutes() {
        ARouter router = ARouter.getInstance();
        router.addRouteGroup(new ARouter$$Group$$home());
        router.addRouteGroup(new ARouter$$Group$$main());
        if (router.build("/im/chat/fragment").navigation() == null) {
            router.addRouteGroup(new ARouter$$Group$$im());
        }
        if (router.build("/mine/fragment").navigation() == null) {
            router.addRouteGroup(new ARouter$$Group$$mine());
        }
    }

    public static class EmptyTab extends Fragment {
    }

    private static RouteMeta emptyTab(String path, String group) {
        return RouteMeta.build(RouteType.FRAGMENT, EmptyTab.class, path, group, null, -1, Integer.MIN_VALUE);
    }

    static class ARouter$$Group$$im implements IRouteGroup {
        @Override
        public void loadInto(Map<String, RouteMeta> atlas) {
            atlas.put("/im/chat/fragment", emptyTab("/im/chat/fragment", "im"));
        }
    }

    static class ARouter$$Group$$mine implements IRouteGroup {
        @Override
        public void loadInto(Map<String, RouteMeta> atlas) {
            atlas.put("/mine/fragment", emptyTab("/mine/fragment", "mine"));
        }
    }
}
