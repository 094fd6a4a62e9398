package o3;

import android.content.Context;

/**
 * Stand-in for the ad SDK's banner size (the SDK is not served): the adaptive banner for a width
 * in dp.
 */
public class g_2 {
    final int widthDp;

    g_2(int widthDp) {
        this.widthDp = widthDp;
    }

    /** The anchored adaptive banner size for the given width in dp. */
    public static g_2 a(Context context, int widthDp) {
        return new g_2(widthDp);
    }
}
