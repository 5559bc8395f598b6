/*
 * Stand-in for the Xiaomi GetApps install-referrer client, a device service that no registry
 * serves. The AppsFlyer SDK looks it up at start; this one behaves as a phone without that store:
 * the connection reports the service unavailable and no referrer is ever read.
 */
package com.miui.referrer.api;

import android.content.Context;

public class GetAppsReferrerClient {
    public static final int SERVICE_UNAVAILABLE = 1;
    public static final Companion Companion = new Companion();

    public void startConnection(GetAppsReferrerStateListener listener) {
        listener.onGetAppsReferrerSetupFinished(SERVICE_UNAVAILABLE);
    }

    public boolean isReady() {
        return false;
    }

    public GetAppsReferrerDetails getInstallReferrer() {
        throw new IllegalStateException("GetApps referrer service unavailable");
    }

    public void endConnection() {
    }

    public static final class Companion {
        public Builder newBuilder(Context context) {
            return new Builder();
        }
    }

    public static final class Builder {
        public GetAppsReferrerClient build() {
            return new GetAppsReferrerClient();
        }
    }
}
