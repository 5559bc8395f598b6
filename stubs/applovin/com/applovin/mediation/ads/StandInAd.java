// Stand-in for the AppLovin MAX SDK's full-screen ads (not served by any registry). No network:
// loadAd() makes the ad ready at once (no load callbacks), and showAd() plays it through to its
// end on the main thread: displayed, then (rewarded ads only) the reward, then hidden.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

public abstract class StandInAd {
    private final MaxAd ad;
    private final boolean rewarded;
    private boolean ready;

    StandInAd(String adUnitId, boolean rewarded) {
        this.rewarded = rewarded;
        ad = new MaxAd() {
            @Override
            public String getAdUnitId() {
                return adUnitId;
            }

            @Override
            public String getNetworkName() {
                return "AppLovin stand-in";
            }

            @Override
            public double getRevenue() {
                // Always 0 in this stub, where the real MaxAd reports the impression's revenue.
                return 0;
            }
        };
    }

    abstract MaxAdListener listener();

    public void loadAd() {
        ready = true;
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * This stub ignores placement and activity, while the real SDK shows the ad over the given
     * activity.
     */
    public void showAd(String placement, Activity activity) {
        MaxAdListener listener = listener();
        if (!ready) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onAdDisplayFailed(ad, new MaxError() {
            }));
            return;
        }
        ready = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onAdDisplayed(ad);
            if (rewarded) {
                ((MaxRewardedAdListener) listener).onUserRewarded(ad, new MaxReward() {
                });
            }
            listener.onAdHidden(ad);
        });
    }
}
