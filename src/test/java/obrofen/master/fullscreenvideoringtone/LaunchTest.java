/*
 * Tests of the splash screen's consent and launch timing, together with static helpers that the
 * other test classes import. idleFor moves the main looper's fake clock forward, nextStarted takes
 * the class of the next started activity, adPrefs opens the "pref_ads" store where the consent
 * choice lands, and goOffline removes the active network. The @After method sets the consent
 * status back to UNKNOWN, so a status stored by one test cannot skip the dialog in the next.
 */
package obrofen.master.fullscreenvideoringtone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;

import app.ads.ViewIds;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import obrofen.master.fullscreenvideoringtone.CallerMasterUI.CallerStartScreen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    static void idleFor(long millis) {
        // Runs every task due within the given span and advances the fake clock; idleFor(0) runs
        // only the tasks that are already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static String nextStarted(Activity activity) {
        android.content.Intent next = shadowOf(activity).getNextStartedActivity();
        // Each call takes one intent off the shadow's queue, so calls in a row return successive
        // starts, and null means nothing more was started.
        return next == null ? null : next.getComponent().getClassName();
    }

    static SharedPreferences adPrefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("pref_ads", Context.MODE_PRIVATE);
    }

    static void goOffline() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, the app's connectivity check sees no connection.
        shadowOf(connectivity).setActiveNetworkInfo(null);
    }

    @After
    public void forgetConsent() {
        ConsentInformation.getInstance(RuntimeEnvironment.getApplication()).setConsentStatus(ConsentStatus.UNKNOWN);
    }

    @Test
    public void unknownConsentAsksThenOpensStartScreen() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        idleFor(0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // While the dialog is up, the splash screen must not move on.
        assertNull(nextStarted(splash));

        dialog.findViewById(ViewIds.nonPersonalizedButtonId).performClick();
        // The non-personalized choice is stored as 1 under "ads_const"; PagesTest shows that
        // agreeing stores 0.
        assertEquals(1, adPrefs().getInt("ads_const", -1));
        assertFalse(dialog.isShowing());
        // The next screen opens only after a delay following the choice, so the clock is moved
        // 1000 ms before checking.
        idleFor(1000);
        assertEquals(CallerStartScreen.class.getName(), nextStarted(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void knownConsentIsStoredWithoutDialog() {
        // A status already set before launch means the dialog is skipped, yet the same value 1 is
        // still written.
        ConsentInformation.getInstance(RuntimeEnvironment.getApplication()).setConsentStatus(ConsentStatus.NON_PERSONALIZED);
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        idleFor(1000);
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(1, adPrefs().getInt("ads_const", -1));
        assertEquals(CallerStartScreen.class.getName(), nextStarted(splash));
    }

    @Test
    public void offlineOpensStartScreenAfterFiveSeconds() {
        goOffline();
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // At 4900 ms nothing has started; the extra 200 ms crosses the five-second mark, and
        // offline the consent value is never written.
        idleFor(4900);
        assertNull(nextStarted(splash));
        idleFor(200);
        assertEquals(CallerStartScreen.class.getName(), nextStarted(splash));
        assertFalse(adPrefs().contains("ads_const"));
    }
}
