package obrofen.master.fullscreenvideoringtone;

import appbase.AppInitializer;
import appbase.BaseApplication;

import ads.AdsInitializer;

import adsstatus.InitListener;
import adsstatus.InitStatus;

/**
 * Application entry point that runs app setup and ad setup before any component starts.
 */
public class Myapplication extends BaseApplication {


     private static Myapplication instance=null;
    private static AppOpenManager appOpenManager=null;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AppInitializer.init(this);
        // The callback is empty, so nothing waits for ad initialization.
        AdsInitializer.initialize(this, new InitListener() {
            @Override
            public void onInitialized(InitStatus status) {

            }
        });

        // Created right after ad initialization is requested, not after it completes.
        appOpenManager = new AppOpenManager(this);

    }
}
