/*
 * Launches the app with no stored user and checks that the splash comes first and sets app_version
 * to 1.0.0 as an analytics super property. After two seconds of phone time the login screen must
 * be on top.
 */
package com.cb.bunchathomeui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cb.bunchathomeui.activity.SplashActivity;
import com.cb.report.Analytics;
import com.cb.testsupport.TestServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import phone.Device;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    @Rule
    public TestServer server = new TestServer();

    @Test
    public void withoutStoredUserSplashMovesToLogin() throws Exception {
        Device device = new Device().launch();
        assertTrue(device.top() instanceof SplashActivity);
        assertEquals("1.0.0", Analytics.INSTANCE.getThinkAnalyticsSdk().getSuperProperties().getString("app_version"));

        // Runs the phone for 2000 ms so the splash's timed move can happen.
        device.waitMillis(2000);

        // Compared by class name.
        assertEquals("com.cb.bunchatloginui.LoginActivity", device.top().getClass().getName());
    }
}
