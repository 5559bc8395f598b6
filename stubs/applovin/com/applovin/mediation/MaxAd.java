// Stand-in for the AppLovin MAX SDK's MaxAd (not served by any registry): the ad being shown.
package com.applovin.mediation;

public interface MaxAd {
    String getAdUnitId();

    String getNetworkName();

    /** What the impression earned, in USD. */
    double getRevenue();
}
