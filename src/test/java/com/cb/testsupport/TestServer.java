/*
 * Each test gets its own server started from Server.SEED_FILE, with the signed-in state cleared,
 * and the server stops after the test. awaitMain and call let test code wait for answers that the
 * app's HTTP layer delivers on the main looper. call hands a recording BaseObserver to a repo
 * method and polls until it hears a success or a failure.
 */
package com.cb.testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.library.common.BuildConstant;
import com.library.common.http.BaseObserver;
import com.library.common.http.BaseResponse;

import org.junit.rules.ExternalResource;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import server.Server;

/**
 * A JUnit rule: the server stand-in on a free port for each test, with BuildConstant.APP_URL
 * pointing at it.
 */
public class TestServer extends ExternalResource {
    /**
     * Public so tests can reach its state and stop it early.
     */
    public Server server;

    @Override
    protected void before() throws IOException {
        // Robolectric keeps app statics between tests; each test starts signed out.
        com.library.common.user.UserManager.userManager = null;
        // Port 0 lets the system pick a free port, read back through port().
        server = Server.start(0, Server.SEED_FILE);
        // Set before any request is built, so every call in the test goes to this server.
        BuildConstant.APP_URL = "http://127.0.0.1:" + server.port() + "/";
    }

    @Override
    protected void after() {
        server.stop();
    }

    /** Runs the main looper until the condition holds; answers are delivered there. */
    public static void awaitMain(BooleanSupplier condition) {
        // Gives up after ten seconds of wall-clock time.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Runs the main looper's tasks due within the next 10 ms of its clock, then sleeps 10
            // ms of real time while the server answers.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt ends the wait as a test failure.
                throw new AssertionError(e);
            }
        }
    }

    /** Makes a repo call and waits for its answer; a transport failure fails the test. */
    public static <T> BaseResponse<T> call(Consumer<BaseObserver<T>> request) {
        // Holders the observer fills in, since the anonymous class can't assign local variables.
        AtomicReference<BaseResponse<T>> answer = new AtomicReference<>();
        AtomicReference<Throwable> failure = new AtomicReference<>();
        request.accept(new BaseObserver<T>() {
            @Override
            public void onSuccess(BaseResponse<T> response) {
                answer.set(response);
            }

            @Override
            public void onFailure(Throwable e) {
                failure.set(e);
            }
        });
        // The first answer of either kind ends the wait.
        awaitMain(() -> answer.get() != null || failure.get() != null);
        if (failure.get() != null) {
            // Only a transport failure fails here; a server error still comes back in the
            // BaseResponse, where callers check getErrorCode.
            throw new AssertionError(failure.get());
        }
        return answer.get();
    }
}
