/*
 * Shared setup for the home-screen tests. Each test signs in through the user repository, saves
 * token, uid and role into UserManager, and opens the main activity through the router.
 * hotFragment finds the home tab among MainActivity's fragments. until advances the phone in 20 ms
 * steps while waiting for server answers, so the helpers only work once the rule has started the
 * server.
 */
package com.cb.bunchathomeui;

import androidx.fragment.app.Fragment;

import com.cb.bunchathomeui.activity.MainActivity;
import com.cb.bunchathomeui.fragment.HotFragment;
import com.cb.router.RouteHelper;
import com.cb.testsupport.TestServer;
import com.library.common.user.UserManager;
import com.net.httpworker.entity.UserData;
import com.net.httpworker.repository.UserRepo;

import org.junit.Rule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import phone.Device;

/** A signed-in user on the phone, with the server stand-in running. */
@RunWith(RobolectricTestRunner.class)
public abstract class HomeTestBase {
    @Rule
    public TestServer server = new TestServer();

    /**
     * One phone per test instance; JUnit builds a new instance for each test.
     */
    protected final Device device = new Device();

    /** Signs in with a password, or as a new visitor when account is null. */
    protected UserData signIn(String account, String password) {
        // A null account signs in a new visitor with a device id made distinct by nanoTime;
        // otherwise the password login is used.
        UserData user = account == null
                ? TestServer.<UserData>call((obs) -> UserRepo.INSTANCE.socialLogin("device-" + System.nanoTime(), 3, obs)).getData()
                : TestServer.<UserData>call((obs) -> UserRepo.INSTANCE.passwordLogin(account, password, obs)).getData();
        // Later screens read token, uid and role from UserManager to treat the user as signed in.
        UserManager.instance().saveToken(user.getToken());
        UserManager.instance().saveUid(user.getUser().getId());
        UserManager.instance().saveRole(user.getUser().getRole());
        return user;
    }

    /** Opens the main screen the way the splash does. */
    protected MainActivity openMain() {
        RouteHelper.INSTANCE.startMainActivity();
        until(() -> device.top() instanceof MainActivity);
        return (MainActivity) device.top();
    }

    protected HotFragment hotFragment() {
        // Assumes the top activity is MainActivity, so openMain must have run first or the cast
        // fails.
        for (Fragment fragment : ((MainActivity) device.top()).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HotFragment) {
                return (HotFragment) fragment;
            }
        }
        // Fails the test instead of returning null when the tab is not attached.
        throw new AssertionError("no home tab");
    }

    /** Lets the phone run until the condition holds (server answers arrive on the main thread). */
    protected void until(BooleanSupplier condition) {
        TestServer.awaitMain(() -> {
            // Each check first advances the phone's clock 20 ms, so delayed posts get to run.
            device.waitMillis(20);
            return condition.getAsBoolean();
        });
    }
}
