package appbase;

import android.app.Application;

/**
 * The Application that Myapplication builds on; the app's own setup runs in AppInitializer.
 */
public class BaseApplication extends Application {
}
