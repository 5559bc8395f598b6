/* Stand-in for the Xiaomi GetApps referrer connection callback (see GetAppsReferrerClient). */
package com.miui.referrer.api;

public interface GetAppsReferrerStateListener {
    void onGetAppsReferrerSetupFinished(int responseCode);

    void onGetAppsServiceDisconnected();
}
