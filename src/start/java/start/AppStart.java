/*
 * Drives the app inside Robolectric. start picks the first activity, and run advances the main
 * looper one second at a time. On each step, run turns the activity and service starts and stops
 * that the app queued into real lifecycle calls. report prints the visible texts and draws the
 * screen. current holds the controller of the foreground activity. services maps each running
 * service's class name to its controller. Both change while run processes queued intents. An
 * optional simulated ring then runs the looper again.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's start (not a test): runs the app in Robolectric the way a device launches it. The
 * Application is created, the launcher activity (or the one named by -Dactivity) starts from its
 * intent, and the main looper runs for a few seconds, starting each activity and creating each
 * service that the app itself starts (and destroying each service that it stops). Then the texts
 * on screen, dialogs included, are printed and a screenshot is saved to target/start-screen.png.
 * With -Dcall=NUMBER the phone then rings from NUMBER, and the window that the call adds is
 * printed and saved in place of the activity's.
 * Run: mvn -q -Pstart test [-Dactivity=Name] [-Dcall=NUMBER]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class AppStart {
    /**
     * Looper seconds for the launch. Each also costs 200 ms of real sleep in run, so 7 seconds
     * take about 1.4 s of wall time.
     */
    private static final int SECONDS = 7;
    /**
     * Looper seconds given to the ring to add its window.
     */
    private static final int CALL_SECONDS = 3;

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Keyed by class name, so a second start of a running service reaches the same controller and
     * gets only another onStartCommand, with no second onCreate.
     */
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    private ActivityController<? extends Activity> current;
    /**
     * Counts every startCommand across all services, so start ids run 1, 2, 3 and so on without
     * repeats.
     */
    private int startId;

    @Test
    public void start() throws Exception {
        // An empty property selects the package's launcher intent. Otherwise findActivity matches
        // a manifest entry by its full name or its ending after a dot.
        String name = System.getProperty("start.activity", "");
        Intent intent = name.isEmpty()
                ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                : new Intent(Intent.ACTION_MAIN).setComponent(findActivity(app, name));
        // If the package has no launcher activity, the intent is null and launch fails on it.
        current = launch(intent);
        run(SECONDS);
        Bitmap screenshot = report(current.get());
        String number = System.getProperty("start.call", "");
        if (!number.isEmpty()) {
            ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(WindowManager.class));
            // A copy of the window list taken before the ring, since the shadow's own list changes
            // as windows are added.
            List<View> before = new ArrayList<>(windows.getViews());
            System.out.println("Ringing from " + number);
            // The shadow passes RINGING with this number to the call-state listeners that the app
            // registered.
            shadowOf(app.getSystemService(TelephonyManager.class))
                    .setCallState(TelephonyManager.CALL_STATE_RINGING, number);
            run(CALL_SECONDS);
            // True when no new window appeared, including when windows were only removed.
            if (before.containsAll(windows.getViews())) {
                System.out.println("(no window was added for the call)");
            }
            // Every new window is printed. If several were added, the last one in the list
            // supplies the screenshot.
            for (View window : windows.getViews()) {
                if (!before.contains(window)) {
                    System.out.println("Call screen:");
                    printTexts(window, "  ");
                    // Drawn at the window's laid-out size. A window that was never measured has
                    // zero width, and createBitmap throws for that.
                    screenshot = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
                    window.draw(new Canvas(screenshot));
                }
            }
        }
        // Relative to the working directory. The file is overwritten on each run.
        File file = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect.
            screenshot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }

    /** Runs the main looper for the given seconds, as the system would start what the app starts. */
    private void run(int seconds) throws Exception {
        for (int second = 0; second < seconds; second++) {
            // Glide decodes images on its own threads: give them real time, then deliver.
            Thread.sleep(200);
            // idleFor moves the clock one second forward and runs every main-thread task due by
            // then, including delayed posts.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Intent next;
            // Drains every activity start queued during that second in order. Each one launched
            // becomes current.
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                // Intents with no component in this package, such as implicit views, are only
                // printed.
                if (!ours(next)) {
                    System.out.println("(the app opens " + next + ")");
                    continue;
                }
                // The new activity is set up before the old one is paused and stopped. The old one
                // is destroyed only if it called finish, so one left behind stays stopped.
                ActivityController<? extends Activity> previous = current;
                current = launch(next);
                previous.pause().stop();
                if (previous.get().isFinishing()) {
                    previous.destroy();
                }
            }
            // Services are handled after activities on each step, once per simulated second.
            runServices();
        }
    }

    @SuppressWarnings("unchecked")
    private void runServices() throws Exception {
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            if (!ours(intent)) {
                System.out.println("(the app starts " + intent + ")");
                continue;
            }
            String name = intent.getComponent().getClassName();
            ServiceController<? extends Service> service = services.get(name);
            if (service == null) {
                // This runs only before the first service is created, so a listener registered
                // there gets an empty number in the state it receives at registration.
                if (services.isEmpty()) {
                    // A device reports an idle phone's number as "", where Robolectric has null.
                    ReflectionHelpers.setField(shadowOf(app.getSystemService(TelephonyManager.class)),
                            "incomingPhoneNumber", "");
                }
                // Class.forName throws if the named class is missing, which ends the run.
                Class<? extends Service> type = (Class<? extends Service>) Class.forName(name);
                System.out.println("Creating " + type.getSimpleName());
                // create runs once per class. Later starts reuse this controller.
                service = Robolectric.buildService(type, intent).create();
                services.put(name, service);
            }
            // withIntent makes this intent the one onStartCommand receives. The pre-increment
            // gives 1 to the first start overall.
            service.withIntent(intent).startCommand(0, ++startId);
        }
        // A stop for a service that was never created or is already destroyed finds no controller
        // and is ignored.
        while ((intent = shadowOf(app).getNextStoppedService()) != null) {
            ServiceController<? extends Service> service =
                    ours(intent) ? services.remove(intent.getComponent().getClassName()) : null;
            if (service != null) {
                System.out.println("Destroying " + service.get().getClass().getSimpleName());
                service.destroy();
            }
        }
    }

    /** Whether the intent names a component of the app's own package. */
    private boolean ours(Intent intent) {
        // An implicit intent has a null component and counts as foreign.
        return intent.getComponent() != null
                && intent.getComponent().getPackageName().equals(app.getPackageName());
    }

    private static ComponentName findActivity(Application app, String name) throws Exception {
        ActivityInfo[] activities = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        for (ActivityInfo info : activities) {
            // The dot keeps partial names from matching. "Page" does not match a class ending in
            // "SettingPage", but "SettingPage" does. The first match in manifest order wins.
            if (info.name.equals(name) || info.name.endsWith("." + name)) {
                return new ComponentName(app.getPackageName(), info.name);
            }
        }
        throw new IllegalArgumentException("No activity " + name + " in the manifest");
    }

    @SuppressWarnings("unchecked")
    private static ActivityController<? extends Activity> launch(Intent intent) throws Exception {
        Class<? extends Activity> type =
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        System.out.println("Starting " + type.getSimpleName());
        // setup takes the activity through create, start, postCreate, resume and visible, as a
        // launch would.
        return Robolectric.buildActivity(type, intent).setup();
    }

    private static Bitmap report(Activity activity) {
        View screen = activity.getWindow().getDecorView();
        System.out.println("Screen: " + activity.getClass().getSimpleName()
                + (activity.isFinishing() ? " (finishing)" : ""));
        printTexts(screen, "  ");
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        // The shown-dialogs list keeps dialogs dismissed since, so only those still showing are
        // printed and drawn.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (!dialog.isShowing()) {
                continue;
            }
            View window = dialog.getWindow().getDecorView();
            System.out.println("Dialog:");
            printTexts(window, "  ");
            // Each showing dialog first darkens everything drawn so far with half-opaque black,
            // alpha 128 of 255, and a later dialog darkens earlier ones again. The dialog is then
            // centered. On a 360 x 640 screen, a 300 x 200 dialog is placed at (30, 220).
            canvas.drawColor(Color.argb(128, 0, 0, 0));
            canvas.save();
            canvas.translate((screen.getWidth() - window.getWidth()) / 2f,
                    (screen.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
            canvas.restore();
        }
        // Only the latest toast is reported.
        if (ShadowToast.getLatestToast() != null) {
            System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
        }
        return bitmap;
    }

    private static void printTexts(View view, String indent) {
        // isShown is false when this view or any ancestor is not visible, so the whole subtree is
        // skipped.
        if (!view.isShown()) {
            return;
        }
        // Empty texts are skipped. Every depth uses the same indent, so the output is flat.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i), indent);
            }
        }
    }
}
