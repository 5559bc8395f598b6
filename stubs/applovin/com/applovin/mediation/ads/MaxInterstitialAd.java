// Stand-in for the AppLovin MAX SDK's MaxInterstitialAd (not served by any registry): it loads at
// once and plays to its end (see StandInAd).
package com.applovin.mediation.ads;

import android.content.Context;

import com.applovin.mediation.MaxAdListener;

public class MaxInterstitialAd extends StandInAd {
    private MaxAdListener listener;

    public MaxInterstitialAd(String adUnitId, Context context) {
        super(adUnitId, false);
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    @Override
    MaxAdListener listener() {
        return listener;
    }
}
