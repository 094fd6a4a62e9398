package o3;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the ad SDK's ad request (the SDK is not served). It holds the network extras that
 * the builder was given; nothing is sent anywhere.
 */
public class f_2 {
    final Map<Class<?>, Bundle> networkExtras;

    f_2(a_2 builder) {
        this.networkExtras = new HashMap<>(builder.networkExtras);
    }

    /** Stand-in for the request builder. */
    public static class a_2 {
        final Map<Class<?>, Bundle> networkExtras = new HashMap<>();

        /** Adds the extras bundle for one mediation adapter. */
        public a_2 b(Class<?> adapterClass, Bundle extras) {
            networkExtras.put(adapterClass, extras);
            return this;
        }

        /** Builds the request. */
        public f_2 c() {
            return new f_2(this);
        }
    }
}
