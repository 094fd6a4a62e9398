// Stand-in for the ad SDK's video options (com.google.android.gms.ads.VideoOptions), which is not
// served; ads.options.NativeAdOptions only stores and returns it.
package o3;

public final class t_2 {
}
