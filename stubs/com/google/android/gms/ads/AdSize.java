package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the ad SDK's banner size (the SDK is not served): the adaptive banner for a width
 * in dp.
 */
public class AdSize {
    final int widthDp;

    AdSize(int widthDp) {
        this.widthDp = widthDp;
    }

    /** The anchored adaptive banner size for the given width in dp. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerSize(Context context, int widthDp) {
        return new AdSize(widthDp);
    }
}
