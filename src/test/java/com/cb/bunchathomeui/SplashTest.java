package com.cb.bunchathomeui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cb.bunchathomeui.activity.SplashActivity;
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
    public void withoutStoredUserSplashMovesToLogin() {
        Device device = new Device().launch();
        assertTrue(device.top() instanceof SplashActivity);

        device.waitMillis(2000);

        assertEquals("com.cb.bunchatloginui.LoginActivity", device.top().getClass().getName());
    }
}
