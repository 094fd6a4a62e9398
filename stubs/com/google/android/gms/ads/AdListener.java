package com.google.android.gms.ads;

/**
 * Stand-in for the ad SDK's banner listener (the SDK is not served). Both callbacks do nothing
 * unless overridden.
 */
public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdLoaded() {
    }
}
