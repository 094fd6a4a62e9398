/*
 * Sets up process-wide state once at app start: keeps the instance, runs the shared initializer,
 * starts the Mobile Ads SDK and creates the app-open manager.
 */
package obrofen.master.fullscreenvideoringtone;

import appbase.AppInitializer;
import appbase.BaseApplication;

import com.google.android.gms.ads.MobileAds;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.initialization.InitializationStatus;

public class Myapplication extends BaseApplication {


     private static Myapplication instance=null;
    private static AppOpenManager appOpenManager=null;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AppInitializer.init(this);
        // The completion callback is empty, so nothing waits for ads to be ready.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus status) {

            }
        });

        appOpenManager = new AppOpenManager(this);

    }
}
