/*
 * Mutable static ad settings shared by the whole app. AdsManager reads the interstitial and banner
 * unit ids at each load, so a change takes effect on the next load, and any write is seen by every
 * reader.
 */
package app.ads;

import java.util.ArrayList;

import promo.CallerItem;

public abstract class AdConstants {
    public static String storeUrl = "https://play.google.com/store/apps/developer?id=Sample+Studio";
    public static ArrayList testDevices = new ArrayList();
    public static String nativeAdUnitId = "YOUR_NATIVE_AD_UNIT_ID";
    public static String interstitialAdUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    public static String bannerAdUnitId = "YOUR_BANNER_AD_UNIT_ID";
    public static String publisherId = "YOUR_PUBLISHER_ID";
    public static boolean adsEnabled = true;
    public static String appOpenAdUnitId = "YOUR_APP_OPEN_AD_UNIT_ID";
    /** The more-apps row of CallerLastScreen, which clears and fills it. */
    public static ArrayList<CallerItem> moreApps = new ArrayList<>();
}
