package ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import o3.f_2;
import o3.l_2;

/**
 * Stand-in for the ad SDK's app-open ad (the SDK is not served). No ad ever loads: every load
 * answers the callback with a load error (no fill) on the main thread after the call returns.
 */
public abstract class AppOpenAd {

    public static void load(Context context, String adUnitId, f_2 request, final LoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onAdFailedToLoad(l_2.noFill());
            }
        });
    }

    /** Shows the loaded ad over the activity. */
    public abstract void show(Activity activity);

    public abstract static class LoadCallback {
        public abstract void onAdLoaded(AppOpenAd ad);

        public abstract void onAdFailedToLoad(l_2 error);
    }
}
