package com.google.android.gms.ads;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the ad SDK's ad request (the SDK is not served). It holds the network extras that
 * the builder was given; nothing is sent anywhere.
 */
public class AdRequest {
    final Map<Class<?>, Bundle> networkExtras;

    AdRequest(Builder builder) {
        this.networkExtras = new HashMap<>(builder.networkExtras);
    }

    /** Stand-in for the request builder. */
    public static class Builder {
        final Map<Class<?>, Bundle> networkExtras = new HashMap<>();

        /** Adds the extras bundle for one mediation adapter. */
        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
            networkExtras.put(adapterClass, extras);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
