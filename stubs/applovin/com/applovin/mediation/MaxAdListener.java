// Stand-in for the AppLovin MAX SDK's MaxAdListener (not served by any registry).
package com.applovin.mediation;

public interface MaxAdListener {
    void onAdDisplayed(MaxAd ad);

    void onAdHidden(MaxAd ad);

    void onAdClicked(MaxAd ad);

    void onAdDisplayFailed(MaxAd ad, MaxError error);
}
