package com.google.ads.mediation.admob;

/**
 * Stand-in for the ad SDK's AdMob mediation adapter (the SDK is not served). Only its class is
 * used, as the key of the request's network extras.
 */
public final class AdMobAdapter {
}
