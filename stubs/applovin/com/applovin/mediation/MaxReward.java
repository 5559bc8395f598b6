// Stand-in for the AppLovin MAX SDK's MaxReward (not served by any registry): the reward a
// rewarded ad grants.
package com.applovin.mediation;

public interface MaxReward {
}
