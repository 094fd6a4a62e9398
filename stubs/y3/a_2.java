package y3;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import o3.f_2;
import o3.l_2;

/**
 * Stand-in for the ad SDK's interstitial ad (the SDK is not served). No ad ever loads: every load
 * answers the callback with a load error (no fill) on the main thread after the call returns.
 */
public abstract class a_2 {

    /** Loads an interstitial for the unit id: answers with no fill. */
    public static void a(Context context, String adUnitId, f_2 request, final b_2 callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.a(l_2.noFill());
            }
        });
    }

    /** Shows the loaded ad over the activity. */
    public abstract void d(Activity activity);
}
