package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

/**
 * Stand-in for the ad SDK's interstitial ad (the SDK is not served). No ad ever loads: every load
 * answers the callback with a load error (no fill) on the main thread after the call returns.
 */
public abstract class InterstitialAd {

    /** Loads an interstitial for the unit id: answers with no fill. */
    public static void load(Context context, String adUnitId, AdRequest request, final InterstitialAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onAdFailedToLoad(LoadAdError.noFill());
            }
        });
    }

    /** Shows the loaded ad over the activity. */
    public abstract void show(Activity activity);
}
