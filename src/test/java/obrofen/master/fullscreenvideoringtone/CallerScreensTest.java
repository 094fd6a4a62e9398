/*
 * Robolectric tests for the caller start and last screens. They cover the start screen's runtime
 * permission request, its button, link and back navigation, and the close broadcast that finishes
 * it. On the last screen they cover the list of more apps, the rate fallback toast, and the skip
 * and close buttons. Each test builds its own activity with setup(), which runs it through create,
 * start and resume before any assertion, and uses the idleFor and nextStarted helpers from
 * LaunchTest.
 */
package obrofen.master.fullscreenvideoringtone;

import static obrofen.master.fullscreenvideoringtone.LaunchTest.idleFor;
import static obrofen.master.fullscreenvideoringtone.LaunchTest.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Build;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdConstants;
import app.ads.ViewIds;

import obrofen.master.fullscreenvideoringtone.ActivityFolder.PrivacyPolicyactivity;
import obrofen.master.fullscreenvideoringtone.CallerMasterUI.CallerLastScreen;
import obrofen.master.fullscreenvideoringtone.CallerMasterUI.CallerStartScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CallerScreensTest {
    /**
     * The shadow of this application grants permissions before an activity is created and records
     * every broadcast the screens send.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void startScreenAsksMissingPermissionsAndOpensPages() {
        // Camera is granted before setup, so the request made during creation should name only the
        // permissions still missing; if camera showed up, the screen would be asking again for
        // what it already holds.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        CallerStartScreen start = Robolectric.buildActivity(CallerStartScreen.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(start).getLastRequestedPermission();
        // The request code is pinned to 10, so any change to the code the screen passes when it
        // asks is caught here.
        assertEquals(10, request.requestCode);
        List<String> asked = Arrays.asList(request.requestedPermissions);
        assertTrue(asked.contains(Manifest.permission.READ_PHONE_STATE));
        assertFalse(asked.contains(Manifest.permission.CAMERA));

        start.findViewById(ViewIds.startButton).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted(start));
        start.findViewById(ViewIds.privacyPolicyLink).performClick();
        assertEquals(PrivacyPolicyactivity.class.getName(), nextStarted(start));
        // Back on the start screen opens the last screen instead of closing, which is why
        // isFinishing must still be false afterwards.
        start.onBackPressed();
        assertEquals(CallerLastScreen.class.getName(), nextStarted(start));
        assertFalse(start.isFinishing());

        // The broadcast reaches the screen's receiver through the main looper, so idleFor(0) runs
        // the pending delivery before finishing is checked.
        start.sendBroadcast(new Intent("ACTION_CLOSE"));
        idleFor(0);
        assertTrue(start.isFinishing());
    }

    @Test
    public void beforeApi33StartScreenAsksStorageNotMediaPermission() {
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is forced to 32 by reflection, and the finally block restores the real level so
        // later tests in the same JVM are not affected.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 32);
        try {
            CallerStartScreen start = Robolectric.buildActivity(CallerStartScreen.class).setup().get();
            List<String> asked = Arrays.asList(shadowOf(start).getLastRequestedPermission().requestedPermissions);
            assertTrue(asked.contains(Manifest.permission.READ_EXTERNAL_STORAGE));
            assertFalse(asked.contains(Manifest.permission.READ_MEDIA_VIDEO));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void lastScreenListsMoreAppsAndOpensTheTappedOne() {
        Robolectric.buildActivity(CallerLastScreen.class).setup();
        CallerLastScreen last = Robolectric.buildActivity(CallerLastScreen.class).setup().get();
        // The list is laid out on the main looper; without this idle,
        // findViewHolderForAdapterPosition below could find no holder.
        idleFor(100);
        RecyclerView list = last.findViewById(ViewIds.appList);
        assertEquals(7, list.getAdapter().getItemCount());
        assertEquals(7, AdConstants.moreApps.size());

        // Position 1 is the second entry, so the view intent's data must equal that entry's store
        // URL.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent opened = shadowOf(last).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(AdConstants.moreApps.get(1).getStoreUrl(), opened.getDataString());
    }

    @Test
    public void rateToastsWhenNothingOpensTheStore() {
        // With checkActivities(true), starting an intent that no activity resolves throws, so the
        // rate click cannot open the store and the screen must show its error toast instead.
        shadowOf(app).checkActivities(true);
        CallerLastScreen last = Robolectric.buildActivity(CallerLastScreen.class).setup().get();
        last.findViewById(ViewIds.rateButton).performClick();
        assertEquals("Something went wrong!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void skipOnlyFinishesWhileCloseAlsoBroadcasts() {
        CallerLastScreen skipped = Robolectric.buildActivity(CallerLastScreen.class).setup().get();
        // Back alone leaves the last screen open; only the skip button finishes it.
        skipped.onBackPressed();
        assertFalse(skipped.isFinishing());
        skipped.findViewById(ViewIds.skipButton).performClick();
        assertTrue(skipped.isFinishing());
        // Skip finishes without broadcasting, while close also sends ACTION_CLOSE, the same
        // broadcast the first test uses to finish the start screen.
        assertTrue(shadowOf(app).getBroadcastIntents().isEmpty());

        CallerLastScreen closed = Robolectric.buildActivity(CallerLastScreen.class).setup().get();
        closed.findViewById(ViewIds.closeButton).performClick();
        assertTrue(closed.isFinishing());
        assertEquals("ACTION_CLOSE", shadowOf(app).getBroadcastIntents().get(0).getAction());
    }
}
