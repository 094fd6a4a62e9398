package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

/**
 * Stand-in for the ad SDK's app-open ad (the SDK is not served). No ad ever loads: every load
 * answers the callback with a load error (no fill) on the main thread after the call returns.
 */
public abstract class AppOpenAd {

    public static void load(Context context, String adUnitId, AdRequest request, final AppOpenAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onAdFailedToLoad(LoadAdError.noFill());
            }
        });
    }

    /** Shows the loaded ad over the activity. */
    public abstract void show(Activity activity);

    public abstract static class AppOpenAdLoadCallback {
        public abstract void onAdLoaded(AppOpenAd ad);

        public abstract void onAdFailedToLoad(LoadAdError error);
    }
}
