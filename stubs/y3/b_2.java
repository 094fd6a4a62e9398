package y3;

import o3.l_2;

/**
 * Stand-in for the ad SDK's interstitial load callback (the SDK is not served): a is the failed
 * load, b the loaded ad.
 */
public abstract class b_2 {
    public void a(l_2 error) {
    }

    public void b(Object ad) {
    }
}
