/*
 * Shows app-open ads as the application's activities start. The constructor registers it for
 * activity callbacks, and only onActivityStarted acts. When an ad is stored, that method shows it
 * and clears the field. When none is stored, it asks fetchAd for one. The loading flag and the
 * stored ad are shared with the load callbacks. The flag allows one load request at a time, and
 * clearing the field shows each loaded ad once. A start that finds no ad shows nothing, and the ad
 * that then loads waits for a later start.
 */
package obrofen.master.fullscreenvideoringtone;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import app.ads.AdConstants;
import app.ads.AdsManager;

/**
 * Follows the application's activities: when one comes to the foreground it shows the app-open ad
 * loaded earlier, or else asks for one.
 */
public class AppOpenManager implements Application.ActivityLifecycleCallbacks {
    private final Application application;
    private AppOpenAd appOpenAd;
    /**
     * Set just before a load is requested and cleared by either load callback, so activity starts
     * in between do not request again.
     */
    private boolean loading;

    public AppOpenManager(Application application) {
        this.application = application;
        // Without this registration none of the lifecycle methods below are called.
        application.registerActivityLifecycleCallbacks(this);
    }

    /**
     * Asks for one ad at a time. As in AdsManager, a stored "ads_const" other than 0 asks for
     * non-personalized ads.
     */
    private void fetchAd() {
        if (loading || !AdConstants.adsEnabled) {
            return;
        }
        loading = true;
        AdRequest.Builder builder = new AdRequest.Builder();
        if (application.getSharedPreferences("pref_ads", Context.MODE_PRIVATE).getInt("ads_const", 0) != 0) {
            builder.addNetworkExtrasBundle(AdMobAdapter.class, AdsManager.createAdRequestBundle());
        }
        AppOpenAd.load(application, AdConstants.appOpenAdUnitId, builder.build(), new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                loading = false;
                appOpenAd = ad;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                // Clearing the flag on failure lets the next activity start request a new ad.
                loading = false;
            }
        });
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (appOpenAd == null) {
            fetchAd();
            return;
        }
        // The ad is moved out of the field before show, so a later start loads a fresh one instead
        // of showing this one twice.
        AppOpenAd ad = appOpenAd;
        appOpenAd = null;
        ad.show(activity);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
