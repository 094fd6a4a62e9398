package app.ads;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.RelativeLayout;

import com.google.ads.mediation.admob.AdMobAdapter;

import ads.AdsInitializer;
import adsstatus.InitListener;
import adsstatus.InitStatus;

/**
 * Holds one interstitial and the most recently created banner for the activity passed in.
 */
public class AdsManager {
    Activity activity;
    SharedPreferences prefs;
    int adsConst;
    ConnectivityManager connectivityManager;
    public y3.a_2 interstitialAd;

    public o3.h_2 bannerAd;
    /**
     * Static, so shared by every AdsManager. 0 means no error so far or the last load succeeded; 1
     * means the last load failed.
     */
    public static int interstitialFailed = 0;
    public AdsManager(Activity activity) {
        this.activity = activity;
        prefs = this.activity.getSharedPreferences("pref_ads", Context.MODE_PRIVATE);
        // Read once here. 0 sends a plain request; any other value adds the npa extras for
        // AdMobAdapter.
        adsConst = prefs.getInt("ads_const", 0);

        AdsInitializer.initialize(this.activity, new InitListener() {
            @Override
            public void onInitialized(InitStatus initializationStatus) {
            }
        });
        connectivityManager = (ConnectivityManager) this.activity.getSystemService(Context.CONNECTIVITY_SERVICE);

        loadInterstitial(this.activity);
    }

    private o3.g_2 computeAdSize(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        // Converts pixels to dp, e.g. 1080 px at density 2.625 gives 411.
        int adWidth = (int) (widthPixels / density);

        return o3.g_2.a(activity, adWidth);
    }

    private boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }
    public void loadInterstitial(Activity activity)
    {
        // Any exception while building or starting the request is swallowed, and interstitialAd
        // keeps its previous value.
        try {
            o3.f_2 request;
            if(adsConst==0) {
               request  = new o3.f_2.a_2().c();
            } else {
                Bundle extras = createAdRequestBundle();
                request = new o3.f_2.a_2().b(AdMobAdapter.class, extras).c();
            }

            y3.a_2.a(activity, AdConstants.interstitialAdUnitId, request, new y3.b_2() {
                @Override
                public void a(o3.l_2 loadAdError) {
                    // Cleared on failure so showInterstitial does not show an earlier ad.
                    interstitialAd = null;
                    interstitialFailed = 1; // 1 is for loading error
                }
                @Override
                public void b(Object loadedAd) {
                    setInterstitial((y3.a_2) loadedAd);
                }

                public void setInterstitial(y3.a_2 ad)
                {
                    interstitialFailed = 0; // no error
                    interstitialAd = ad;
                }
            });

        } catch (Exception e) {
        }
    }
    public void showInterstitial(Activity activity)
    {
        if(isNetworkAvailable(activity))
        {
            // Shows only after a successful load with an ad held. While online, a new load starts
            // after every call, shown or not; offline, nothing is shown or loaded.
            if(interstitialFailed == 0 && interstitialAd != null)
            {
                this.interstitialAd.d(activity);
            }
            loadInterstitial(activity);
        }
    }
    public Bundle createAdRequestBundle() {
        // Requests non-personalized ads.
        Bundle extras = new Bundle();
        extras.putString("npa", "1");
        return extras;
    }


    public void showBanner(Activity activity, RelativeLayout adContainer)
    {
        // Each call makes a new banner and adds it to the container; earlier banners stay there
        // and bannerAd points only to the newest.
        this.bannerAd = new o3.h_2(activity);
        this.bannerAd.setAdUnitId(AdConstants.bannerAdUnitId);
        adContainer.addView(this.bannerAd);

        o3.f_2 adRequest;
        if(adsConst==0) {
            adRequest = new o3.f_2.a_2().c();
        } else {
            Bundle extras = createAdRequestBundle();
            adRequest = new o3.f_2.a_2().b(AdMobAdapter.class, extras).c();
        }

        // Unit id and size are both set before b(adRequest) is called; the listener is attached
        // afterwards.
        this.bannerAd.setAdSize(computeAdSize(activity));

        this.bannerAd.b(adRequest);

        this.bannerAd.setAdListener(new o3.c_2() {
            @Override
            public void n(o3.l_2 error) {
                super.n(error);
            }
            @Override
            public void p() {
            }
        });
    }


}
