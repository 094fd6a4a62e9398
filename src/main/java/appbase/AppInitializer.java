package appbase;

import android.content.Context;

import app.ads.AppUtils;

/**
 * App setup run from Myapplication.onCreate, before any component starts.
 */
public final class AppInitializer {
    private AppInitializer() {
    }

    /**
     * Constructs AppUtils, so AppUtils.prefs and AppUtils.prefsEditor are set for the pages, the
     * call listener and the overlay that read them without constructing it first.
     */
    public static void init(Context context) {
        new AppUtils(context);
    }
}
