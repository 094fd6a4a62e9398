package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

/**
 * Stand-in for the ad SDK's banner view (the SDK is not served). No ad ever loads, so it shows
 * nothing and takes no room: every load answers the listener with a load error (no fill) on the
 * main thread after the call returns.
 */
public class AdView extends FrameLayout {
    String adUnitId;
    AdSize adSize;
    AdListener listener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** Loads an ad for the request: answers with no fill. */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdFailedToLoad(LoadAdError.noFill());
                }
            }
        });
    }
}
