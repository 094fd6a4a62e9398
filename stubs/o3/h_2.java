package o3;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

/**
 * Stand-in for the ad SDK's banner view (the SDK is not served). No ad ever loads, so it shows
 * nothing and takes no room: every load answers the listener with a load error (no fill) on the
 * main thread after the call returns.
 */
public class h_2 extends FrameLayout {
    String adUnitId;
    g_2 adSize;
    c_2 listener;

    public h_2(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(g_2 adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(c_2 listener) {
        this.listener = listener;
    }

    /** Loads an ad for the request: answers with no fill. */
    public void b(f_2 request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.n(l_2.noFill());
                }
            }
        });
    }
}
