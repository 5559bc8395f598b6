// Stand-in for the AppLovin MAX SDK's MaxError (not served by any registry): why an ad failed.
package com.applovin.mediation;

public interface MaxError {
}
