/*
 * Sets up sign-feature tests on top of the home test base. Before each test it routes RxJava's
 * computation scheduler to a TestScheduler, pins SignApi's clock to 08:00 today and registers the
 * sign routes. After each test it dismisses leftover dialogs and restores both clocks. Tests sign
 * in with signInAs, move the server clock alone with serverTimePasses or both clocks with
 * secondsPass, and read the account's diamonds straight from the server state.
 */
package com.cb.bunchatsignui;

import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$sign;
import com.cb.bunchathomeui.HomeTestBase;
import com.cb.testsupport.TestServer;
import com.library.common.http.BaseResponse;
import com.library.common.user.GuideKeyValue;
import com.library.common.user.UserManager;
import com.net.httpworker.entity.DayBoxData;
import com.net.httpworker.entity.UserData;
import com.net.httpworker.repository.UserRepo;

import org.junit.After;
import org.junit.Before;

import java.time.Clock;
import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import server.SignApi;
import server.State;

/**
 * A signed-in user on the home tab; the server's clock and the app's second ticks move only when a
 * test lets time pass. The box opens from its button only (its one automatic show is spent).
 */
public abstract class SignTestBase extends HomeTestBase {
    /** The seed's wait between boxes. */
    protected static final int INTERVAL = 14400;

    /**
     * Stands in for the computation scheduler, so the app's timers on it fire only when
     * secondsPass advances it.
     */
    private final TestScheduler ticks = new TestScheduler();
    protected State.Account account;

    @Before
    public void controlTime() {
        // Every later request for the computation scheduler gets this TestScheduler, until
        // RxJavaPlugins.reset in the teardown.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> ticks);
        ZoneId zone = ZoneId.systemDefault();
        // Fixed at 08:00 local time today, so box timing doesn't depend on when the suite runs; a
        // fixed clock never advances by itself.
        SignApi.clock = Clock.fixed(LocalDate.now(zone).atTime(8, 0).atZone(zone).toInstant(), zone);
        // Registers the sign route group with ARouter, so paths in that group resolve during the
        // test.
        ARouter.getInstance().addRouteGroup(new ARouter$$Group$$sign());
    }

    @After
    public void closeDialogsAndRestoreTime() {
        // Dismisses every DialogFragment left on the top activity, allowing state loss, then
        // settles, so no dialog outlives the test.
        if (device.top() instanceof FragmentActivity) {
            for (Fragment fragment : ((FragmentActivity) device.top()).getSupportFragmentManager().getFragments()) {
                if (fragment instanceof DialogFragment) {
                    ((DialogFragment) fragment).dismissAllowingStateLoss();
                }
            }
            device.settle();
        }
        // Both the scheduler handler and SignApi.clock are statics, so they are put back for the
        // tests that follow.
        RxJavaPlugins.reset();
        SignApi.clock = Clock.systemDefaultZone();
    }

    protected void signInAs(String name, String password) {
        UserData user = signIn(name, password);
        // The server's own account record for this user, looked up by the numeric user id, so
        // tests can read its balance directly.
        account = server.server.state.accounts.get(Integer.parseInt(user.getUser().getId()));
        // Records the privacy notice as shown and the day box display as done before home opens.
        UserManager.instance().saveShowServicePrivacy(true);
        GuideKeyValue.getInstance().saveDisplayDayBox();
    }

    /** Home, once the box state is known, then the box button: its ad plays, then the box shows. */
    protected void openTheBox() {
        openMain();
        // An empty status label means the box state hasn't been shown yet, so the tap waits for
        // it.
        until(() -> text("day_box_status_tv").length() > 0);
        device.tap("day_box_btn");
        until(() -> device.dialog() != null);
    }

    protected static BaseResponse<DayBoxData> openOnServer(int type) {
        // Opens a box of the given type directly through the repo and blocks until the server
        // answers, without touching the UI.
        return TestServer.call(obs -> UserRepo.INSTANCE.openDayBox(type, obs));
    }

    /** Only the server's clock moves. */
    protected static void serverTimePasses(long seconds) {
        // Offsets stack on the current clock: two calls with INTERVAL leave the server 2 ×
        // INTERVAL seconds past 08:00.
        SignApi.clock = Clock.offset(SignApi.clock, Duration.ofSeconds(seconds));
    }

    /** Both the server's clock and the app's second ticks move. */
    protected void secondsPass(int seconds) {
        // Steps one second at a time and settles after each, so every per-second tick is handled
        // and drawn; for 3 seconds, both clocks move in three 1-second steps.
        for (int i = 0; i < seconds; i++) {
            serverTimePasses(1);
            ticks.advanceTimeBy(1, TimeUnit.SECONDS);
            device.settle();
        }
    }

    protected int diamonds() {
        // Reads the field while holding the lock of the shared server state object.
        synchronized (server.server.state) {
            return account.diamonds;
        }
    }

    /** The text of the visible view with this id, "" when none shows. */
    protected String text(String id) {
        TextView view = (TextView) device.find(id);
        return view == null ? "" : view.getText().toString();
    }
}
