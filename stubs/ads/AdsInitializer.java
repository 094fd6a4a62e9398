package ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import adsstatus.InitListener;
import adsstatus.InitStatus;

/**
 * Stand-in for the ad SDK's initialise call (the SDK is not served). Nothing is set up; the
 * listener is called back on the main thread after the call returns.
 */
public final class AdsInitializer {
    private AdsInitializer() {
    }

    public static void initialize(Context context, final InitListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onInitialized(new InitStatus());
            }
        });
    }
}
