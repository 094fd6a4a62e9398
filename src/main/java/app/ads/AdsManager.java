/*
 * Drives Google Mobile Ads for an activity. Construction reads the stored personalization mode,
 * initializes the SDK and starts loading an interstitial; after that the instance shows
 * interstitials and adaptive banners on request. Loading is asynchronous: the load callback stores
 * the ad in interstitialAd and records success or failure in the class-wide interstitialFailed
 * flag, which showInterstitial checks. Each show attempt made while online also starts the next
 * load.
 */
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
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class AdsManager {
    Activity activity;
    SharedPreferences prefs;
    /**
     * 0 means a plain ad request; any other value makes every request here carry the
     * non-personalized extras. It is read once in the constructor, so a later change to the stored
     * value needs a new AdsManager.
     */
    int adsConst;
    ConnectivityManager connectivityManager;
    public InterstitialAd interstitialAd;

    public AdView bannerAd;
    /**
     * Static, so it is shared by every AdsManager: 1 after the most recent load failed, 0 after
     * the most recent load succeeded.
     */
    public static int interstitialFailed = 0;
    public AdsManager(Activity activity) {
        this.activity = activity;
        prefs = this.activity.getSharedPreferences("pref_ads", Context.MODE_PRIVATE);
        // A missing key gives 0, the plain-request mode.
        adsConst = prefs.getInt("ads_const", 0);

        MobileAds.initialize(this.activity, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        connectivityManager = (ConnectivityManager) this.activity.getSystemService(Context.CONNECTIVITY_SERVICE);

        // Starts the first load right away, so an ad can be ready before the first
        // showInterstitial call.
        loadInterstitial(this.activity);
    }

    private AdSize computeAdSize(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        // Converts pixels to density-independent width: 1080 px at density 3.0 gives 360, the
        // width passed to the adaptive banner size.
        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerSize(activity, adWidth);
    }

    private boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }
    public void loadInterstitial(Activity activity)
    {
        // Exceptions thrown while building or starting the request are caught below and dropped,
        // leaving interstitialAd and interstitialFailed as they were.
        try {
            AdRequest request;
            if(adsConst==0) {
               request  = new AdRequest.Builder().build();
            } else {
                Bundle extras = createAdRequestBundle();
                request = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
            }

            // Returns at once; one of the callbacks below runs later and updates interstitialAd.
            InterstitialAd.load(activity, AdConstants.interstitialAdUnitId, request, new InterstitialAdLoadCallback() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    // Clears the held ad so showInterstitial cannot show an earlier one after a
                    // failed reload.
                    interstitialAd = null;
                    interstitialFailed = 1; // 1 is for loading error
                }
                @Override
                public void onAdLoaded(InterstitialAd loadedAd) {
                    setInterstitial(loadedAd);
                }

                public void setInterstitial(InterstitialAd ad)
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
        // Offline, nothing is shown and no new load starts.
        if(isNetworkAvailable(activity))
        {
            if(interstitialFailed == 0 && interstitialAd != null)
            {
                this.interstitialAd.show(activity);
            }
            // Runs whether or not an ad was shown; the held ad is replaced when this load
            // completes.
            loadInterstitial(activity);
        }
    }
    public static Bundle createAdRequestBundle() {
        // Requests non-personalized ads.
        Bundle extras = new Bundle();
        extras.putString("npa", "1");
        return extras;
    }


    public void showBanner(Activity activity, RelativeLayout adContainer)
    {
        // Each call creates a new AdView and adds it to the container; bannerAd refers only to the
        // latest one.
        this.bannerAd = new AdView(activity);
        this.bannerAd.setAdUnitId(AdConstants.bannerAdUnitId);
        adContainer.addView(this.bannerAd);

        AdRequest adRequest;
        if(adsConst==0) {
            adRequest = new AdRequest.Builder().build();
        } else {
            Bundle extras = createAdRequestBundle();
            adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
        }

        // Unit id and size are both set before loadAd(adRequest) is called; the listener is attached
        // afterwards.
        this.bannerAd.setAdSize(computeAdSize(activity));

        this.bannerAd.loadAd(adRequest);

        this.bannerAd.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                super.onAdFailedToLoad(error);
            }
            @Override
            public void onAdLoaded() {
            }
        });
    }


}
