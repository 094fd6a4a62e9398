// Stand-in for the ad SDK's video options, which is not served; ads.options.NativeAdOptions only
// stores and returns it.
package com.google.android.gms.ads;

public final class VideoOptions {
}
