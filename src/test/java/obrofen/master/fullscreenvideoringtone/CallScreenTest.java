/*
 * Drives the call flow in Robolectric. Setup creates ServiceAllOn so its listener is registered.
 * call hands a state to that listener. overlay builds the MyCallScreenService that the listener
 * asked the system to start, so its views can be checked. Preferences written through
 * AppUtils.prefsEditor before a ring decide the outcome. They cover contact media, the selected
 * video, blocked numbers, the on/off switch, background, theme, flash and volume options.
 * MyCallScreenService's static flags are reset before each test because they are not tied to one
 * instance.
 */
package obrofen.master.fullscreenvideoringtone;

import static obrofen.master.fullscreenvideoringtone.SettingsPagesTest.assertShows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;

import app.ads.AppUtils;
import app.ads.StyleIds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CallScreenTest {
    private Application app;
    private AudioManager audio;

    @Before
    public void startListening() {
        app = RuntimeEnvironment.getApplication();
        audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // Granted before the service registers its call-state listener.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        MyCallScreenService.firstCall = true;
        MyCallScreenService.torchOn = false;
        // Registering delivers the current state at once; a device gives an empty number, never null.
        ReflectionHelpers.setField(shadowOf(telephony()), "incomingPhoneNumber", "");
        // create registers the listener. startCommand uses start id 1, as a first start would.
        Robolectric.buildService(ServiceAllOn.class).create().startCommand(0, 1);
        // Discards one queued stop, so overlayStopped in the tests sees only stops caused by the
        // test's own calls.
        shadowOf(app).getNextStoppedService();
    }

    private TelephonyManager telephony() {
        return (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
    }

    /** A call-state change, delivered to the listener that ServiceAllOn registered. */
    private void call(int state, String number) {
        // Calls the registered listener directly. The idle then runs anything it posted to the
        // main thread before the test checks results.
        shadowOf(telephony()).getListener().onCallStateChanged(state, number);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String media(int rawId) {
        // The android.resource URI form that the tests store as media and expect back as
        // videoPath.
        return "android.resource://" + RuntimeEnvironment.getApplication().getPackageName() + "/" + rawId;
    }

    /** The system starts the overlay service that the listener asked for. */
    private MyCallScreenService overlay() {
        // Throws NullPointerException if the listener started no service.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(MyCallScreenService.class.getName(), started.getComponent().getClassName());
        // Only onCreate runs on this new instance, so the checks rely on what it sets up.
        return Robolectric.buildService(MyCallScreenService.class, started).create().get();
    }

    private boolean overlayStopped() {
        Intent stopped = shadowOf(app).getNextStoppedService();
        // Consumes one stop intent each time, so a second check needs a second stop.
        return stopped != null && stopped.getComponent().getClassName().equals(MyCallScreenService.class.getName());
    }

    @Test
    public void ringingSilencesRingerAndShowsCallerWithTheirMedia() {
        FakeProvider.install();
        // One stored contact, entry 0, with its own media. The ring below uses
        // FakeProvider.NUMBER.
        AppUtils.prefsEditor.putInt("psize", 1).putString("pc0", "9876543210")
                .putString("ind0", media(StyleIds.video2)).commit();

        call(TelephonyManager.CALL_STATE_RINGING, FakeProvider.NUMBER);

        // Ringing switches the phone to silent.
        assertEquals(AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());
        MyCallScreenService screen = overlay();
        assertEquals(FakeProvider.NUMBER, screen.numberView.getText().toString());
        assertEquals(FakeProvider.NAME, screen.contactNameView.getText().toString());
        assertEquals(View.VISIBLE, screen.contactNameView.getVisibility());
        // The contact's media is a GIF: it is shown as an image and the call icons hide.
        assertEquals(View.VISIBLE, screen.mediaImageView.getVisibility());
        assertEquals(View.GONE, screen.videoView.getVisibility());
        assertEquals(View.GONE, screen.answerIcon.getVisibility());
    }

    @Test
    public void mediaFallsBackToSelectionThenDefault() {
        // sel is used when the caller has no stored media. Once it is removed, the built-in
        // default video is used.
        AppUtils.prefsEditor.putString("sel", media(StyleIds.video3)).commit();
        call(TelephonyManager.CALL_STATE_RINGING, "5550100");
        MyCallScreenService screen = overlay();
        assertEquals(media(StyleIds.video3), screen.videoPath);
        assertEquals(View.VISIBLE, screen.videoView.getVisibility());
        // Without a contact name the number is echoed back and the name line hides.
        assertEquals(View.GONE, screen.contactNameView.getVisibility());

        AppUtils.prefsEditor.remove("sel").commit();
        call(TelephonyManager.CALL_STATE_RINGING, "5550100");
        assertEquals(media(StyleIds.defaultVideo), overlay().videoPath);
    }

    @Test
    public void blockedNumberGetsNoOverlay() {
        // Two blocked numbers stored without country code or punctuation. The rings below use
        // "+91" and "+1 650-555-0134", and the assertions require both to match.
        AppUtils.prefsEditor.putInt("csize", 2).putString("c0", "9876543210").putString("c1", "6505550134").commit();
        call(TelephonyManager.CALL_STATE_RINGING, "+919876543210");
        assertNull(shadowOf(app).getNextStartedService());
        // A blocked ring still queues an overlay stop and leaves the ringer unchanged.
        assertTrue(overlayStopped());
        call(TelephonyManager.CALL_STATE_RINGING, "+1 650-555-0134");
        assertNull(shadowOf(app).getNextStartedService());
        assertTrue(overlayStopped());
        assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());
    }

    @Test
    public void idleOffhookAndDeclineStopTheOverlay() {
        call(TelephonyManager.CALL_STATE_RINGING, "5550100");
        MyCallScreenService screen = overlay();
        // Offhook, idle and the decline button each queue one overlay stop.
        call(TelephonyManager.CALL_STATE_OFFHOOK, "5550100");
        assertTrue(overlayStopped());
        call(TelephonyManager.CALL_STATE_IDLE, "");
        assertTrue(overlayStopped());
        screen.endCallButton.performClick();
        assertTrue(overlayStopped());
    }

    @Test
    public void callerOffLeavesCallsAlone() {
        // With the switch off, a ring starts nothing and the ringer stays normal.
        AppUtils.prefsEditor.putBoolean("onoff", false).commit();
        call(TelephonyManager.CALL_STATE_RINGING, "5550100");
        assertNull(shadowOf(app).getNextStartedService());
        assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void callScreenShowsChosenBackgroundAndProfileTheme() throws Exception {
        AppUtils.prefsEditor.putString("bg", "w2.png").putInt("profiletheme", 2).commit();
        call(TelephonyManager.CALL_STATE_RINGING, "5550100");
        MyCallScreenService screen = overlay();
        // The background name is used as stored. Theme index 2 maps to the file a3.png.
        assertShows("bg/w2.png", screen.backgroundView);
        assertShows("profiletheme/a3.png", screen.profileBackground);
    }

    @Test
    public void ringerModeIsRestoredAfterTheCall() {
        // Vibrate is the mode in place at the ring and must come back after onDestroy. The test
        // calls onDestroy itself, since a service built with create alone is never destroyed.
        audio.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
        call(TelephonyManager.CALL_STATE_RINGING, "5550100");
        MyCallScreenService screen = overlay();
        call(TelephonyManager.CALL_STATE_IDLE, "");
        assertTrue(overlayStopped());
        screen.onDestroy();
        assertEquals(AudioManager.RINGER_MODE_VIBRATE, audio.getRingerMode());

        // The next call saves the mode that the user has chosen since.
        audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        call(TelephonyManager.CALL_STATE_RINGING, "5550100");
        screen = overlay();
        call(TelephonyManager.CALL_STATE_IDLE, "");
        screen.onDestroy();
        assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());
    }

    /** Records every camera that the app opens. */
    @Implements(Camera.class)
    public static class CountedCamera extends ShadowCamera {
        /**
         * Static, so it outlives the test and is cleared before use.
         */
        static final List<Camera> opened = new ArrayList<>();

        @Implementation
        protected static Camera open() {
            Camera camera = ShadowCamera.open();
            opened.add(camera);
            return camera;
        }
    }

    private static String flashMode() {
        // The flash mode of the first camera opened.
        return CountedCamera.opened.get(0).getParameters().getFlashMode();
    }

    @Test
    @Config(shadows = CountedCamera.class)
    public void flashBlinksOneCameraOnlyWhenOnAndReleasesIt() {
        CountedCamera.opened.clear();
        call(TelephonyManager.CALL_STATE_RINGING, "5550100");
        // With the flash preference unset, 600 ms of ringing opens no camera.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(CountedCamera.opened.isEmpty());

        AppUtils.prefsEditor.putBoolean("flash", true).commit();
        call(TelephonyManager.CALL_STATE_RINGING, "5550100");
        // The checks at 600, 1100 and 1600 ms see torch, off, torch, which fits a 500 ms toggle on
        // one camera opened once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals("torch", flashMode());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("off", flashMode());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("torch", flashMode());
        assertEquals(1, CountedCamera.opened.size());

        // Idle turns the flash off, releases the camera and clears torchOn.
        call(TelephonyManager.CALL_STATE_IDLE, "");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals("off", flashMode());
        assertTrue(shadowOf(CountedCamera.opened.get(0)).isReleased());
        assertFalse(MyCallScreenService.torchOn);
    }

    private MediaPlayer prepare(MyCallScreenService screen) {
        MediaPlayer player = new MediaPlayer();
        // Fires the VideoView's prepared listener by hand with a fresh player, since no real video
        // is prepared here.
        shadowOf(screen.videoView).getOnPreparedListener().onPrepared(player);
        return player;
    }

    @Test
    public void silentMutesThePlayerAndAutoRampsTheVolume() {
        AppUtils.prefsEditor.putBoolean("bsilent", true).commit();
        call(TelephonyManager.CALL_STATE_RINGING, "5550100");
        ShadowMediaPlayer player = shadowOf(prepare(overlay()));
        // With bsilent set, the player's volume is 0.
        assertEquals(0f, player.getLeftVolume(), 0f);

        AppUtils.prefsEditor.putBoolean("bsilent", false).putBoolean("bauto", true).commit();
        call(TelephonyManager.CALL_STATE_RINGING, "5550100");
        prepare(overlay());
        // Auto ramp: music starts at 0, reaches 20% of max after 500 ms, and full by 3500 ms. With
        // a max of 15, 15 * 20 / 100 = 3 at 500 ms.
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(max * 20 / 100, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(max, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void endedCallPutsMusicVolumeBackAndStopsTheRamp() {
        AppUtils.prefsEditor.putBoolean("bauto", true).commit();
        // Music is at 5 before the ring. After idle and onDestroy it must be back to 5 and stay
        // there for 3 s, so the ramp has stopped.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        call(TelephonyManager.CALL_STATE_RINGING, "5550100");
        MyCallScreenService screen = overlay();
        prepare(screen);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        call(TelephonyManager.CALL_STATE_IDLE, "");
        screen.onDestroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }
}
