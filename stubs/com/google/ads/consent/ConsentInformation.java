package com.google.ads.consent;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the consent SDK's consent information (the SDK is not served). No server is asked:
 * an update answers, on the main thread after the call returns, with the status this object
 * holds, which is UNKNOWN unless a test's own call sets it; the location always counts as in the
 * EEA or unknown.
 */
public class ConsentInformation {
    private static ConsentInformation instance;

    private ConsentStatus consentStatus = ConsentStatus.UNKNOWN;

    private ConsentInformation() {
    }

    public static synchronized ConsentInformation getInstance(Context context) {
        if (instance == null) {
            instance = new ConsentInformation();
        }
        return instance;
    }

    public void requestConsentInfoUpdate(String[] publisherIds, final ConsentInfoUpdateListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onConsentInfoUpdated(consentStatus);
            }
        });
    }

    public void setConsentStatus(ConsentStatus consentStatus) {
        this.consentStatus = consentStatus;
    }

    /** Whether the request comes from the EEA or an unknown location. */
    public boolean isRequestLocationInEeaOrUnknown() {
        return true;
    }
}
