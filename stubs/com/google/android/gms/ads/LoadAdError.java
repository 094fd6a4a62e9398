package com.google.android.gms.ads;

/**
 * Stand-in for the ad SDK's load error (the SDK is not served): a code and a message.
 */
public class LoadAdError {
    /** The SDK's "no fill" code, the only answer the stand-ins give. */
    public static final int NO_FILL = 3;

    final int code;
    final String message;

    public LoadAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "LoadAdError(" + code + ", " + message + ")";
    }

    /** The answer of every load: no ad to show. */
    public static LoadAdError noFill() {
        return new LoadAdError(NO_FILL, "No fill.");
    }
}
