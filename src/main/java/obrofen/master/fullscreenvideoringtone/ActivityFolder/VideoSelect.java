/*
 * Lets the user choose a video for the ringtone screen, either from six bundled clips in a grid or
 * from the device's video library, and opens PreviewPage with it. onCreate sets up the toolbar and
 * optional banner, starts ServiceAllOn and fills the grid through setupGrid. It also wires the
 * pick button and grid taps. A grid tap goes ahead only when the draw-over-other-apps permission
 * is granted; otherwise it opens the system setting for it. A library pick returns through
 * onActivityResult and is turned into a file path. Either way, PreviewPage gets the video under
 * the "selvideo" extra: a resource URI string from the grid, or a file path from the library.
 */
package obrofen.master.fullscreenvideoringtone.ActivityFolder;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.ads.AdConstants;
import app.ads.AppUtils;
import app.ads.LayoutIds;
import app.ads.StyleIds;
import app.ads.TextIds;
import app.ads.ViewIds;

import java.lang.reflect.Method;
import java.util.ArrayList;

import obrofen.master.fullscreenvideoringtone.AdapterFol.PreviewPage;
import obrofen.master.fullscreenvideoringtone.MainActivity;
import obrofen.master.fullscreenvideoringtone.ServiceAllOn;

import ui.VideoListAdapter;

public class VideoSelect extends AppCompatActivity {


    /**
     * Request code for the library picker; onActivityResult acts only on results that carry this
     * value.
     */
    private int requestCode = 1;
    /**
     * A raw list of URI strings; grid item positions index straight into it, so its order is the
     * grid order.
     */
    ArrayList videoUris = new ArrayList();
    VideoListAdapter adapter;

    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    Context context = this;
    GridView gridView;

    /**
     * Returns true only when the check gives MODE_ALLOWED; any exception, such as the method not
     * being found, yields false.
     */
    public static boolean hasOverlayPermission(Context context) {
        // Queries the system alert window app-op through reflection
        try {
            AppOpsManager manager = (AppOpsManager) context.getSystemService(APP_OPS_SERVICE);
            int AppOP_SYSTEM_ALERT_WINDOW = 24;
            // checkOp is looked up by name and by its (int, int, String) parameter types, then
            // invoked on the manager.
            Method method = AppOpsManager.class.getMethod("checkOp", int.class, int.class, String.class);
            // Outside an incoming binder call, getCallingUid returns this process's own uid, so
            // the check is made for this app.
            return (int) method.invoke(manager, AppOP_SYSTEM_ALERT_WINDOW, Binder.getCallingUid(), context.getApplicationContext().getPackageName()) == AppOpsManager.MODE_ALLOWED;
        } catch (Exception ignored) {
            return false;
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    public void loadVideoUris() {
        videoUris.clear();     // Clear to prevent duplicates
        videoUris.add("android.resource://" + context.getPackageName() + "/" + StyleIds.video1);
        videoUris.add("android.resource://" + context.getPackageName() + "/" + StyleIds.video2);
        videoUris.add("android.resource://" + context.getPackageName() + "/" + StyleIds.video3);
        videoUris.add("android.resource://" + context.getPackageName() + "/" + StyleIds.video4);
        videoUris.add("android.resource://" + context.getPackageName() + "/" + StyleIds.video5);
        videoUris.add("android.resource://" + context.getPackageName() + "/" + StyleIds.video6);


    }

    /**
     * AppUtils is constructed before its static prefs and editor are copied into the fields;
     * gridView must already be found, because the adapter is set on it here.
     */
    public void setupGrid() {
        new AppUtils(context);
        prefs = AppUtils.prefs;
        prefsEditor = AppUtils.prefsEditor;
        loadVideoUris();
        // The adapter gets the same list that item clicks index, so positions stay aligned.
        adapter = new VideoListAdapter(context, LayoutIds.videoGridItem, videoUris);
        gridView.setAdapter(adapter);
    }

    /**
     * Opens the overlay permission settings for this package only when the permission is missing;
     * nothing here retries the tap, so the user must tap again after granting.
     */
    public void requestOverlayPermission() {
        if (!hasOverlayPermission(context)) {
            String packageName = context.getPackageName();
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + packageName));
            startActivity(intent);
        }
    }

    /**
     * Reads the DATA column from the first row for the given content URI; returns null when the
     * query gives no cursor.
     */
    public String getPathFromUri(Uri contentUri) {
        String[] projection = {MediaStore.Video.Media.DATA};

        Cursor cursor = getContentResolver().query(contentUri, projection, null, null, null);
        if (cursor != null) {
            int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
            cursor.moveToFirst();
            String path = cursor.getString(columnIndex);
            cursor.close();
            return path;
        }
        return null;
    }

    public boolean isOnline() {
        ConnectivityManager conMgr = (ConnectivityManager)
                this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();
        if (activeNetwork == null) {
            return false;
        } else
            return activeNetwork.isConnectedOrConnecting();
    }

    /**
     * Sizes are scaled from a 1080 x 1920 reference with integer division: on a 720 x 1280 screen
     * the button is 70*720/1080 = 46 by 70*1280/1920 = 46 px, and the left margin is 40*720/1080 =
     * 26 px.
     */
    public void layoutGrid() {
        int screenWidthPx = getResources().getDisplayMetrics().widthPixels;
        int screenHeightPx = getResources().getDisplayMetrics().heightPixels;

        int buttonSizePx = (70 * screenWidthPx) / 1080;
        int buttonSizePy = (70 * screenHeightPx) / 1920;

        RelativeLayout.LayoutParams backBtnParams = new RelativeLayout.LayoutParams(buttonSizePx, buttonSizePy);
        backBtnParams.addRule(RelativeLayout.CENTER_VERTICAL);
        int backBtnLeftMargin = (40 * screenWidthPx) / 1080;
        backBtnParams.setMargins(backBtnLeftMargin, 0, 0, 0);

        // On the same 720 px-wide screen this gives 192*720/1080 = 128 by 126*720/1080 = 84 px;
        // both sides scale with width only.
        new RelativeLayout.LayoutParams((192 * screenWidthPx) / 1080, (126 * screenWidthPx) / 1080).addRule(RelativeLayout.CENTER_IN_PARENT);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled picks and results with other request codes are ignored.
        if (resultCode == RESULT_OK && requestCode == this.requestCode) {
            if (data != null) {
                Uri selectedVideoUri = data.getData();
                // The picker's content URI is turned into a file path before it goes to
                // PreviewPage.
                String path = getPathFromUri(selectedVideoUri);
                Intent i = new Intent(context, PreviewPage.class);
                i.putExtra("selvideo", path);
                startActivity(i);
            } else {
                AppUtils.showToast(context, "Issue in Video Please Select Another Video");

            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    RelativeLayout layout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activityVideoSelect);
        Toolbar toolbar = findViewById(ViewIds.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        layout = findViewById(ViewIds.adContainer);

        // The banner is requested only when ads are on; any exception is swallowed, so the rest of
        // setup still runs.
        if (AdConstants.adsEnabled) {
            try {
                MainActivity.adHelper.showBanner(this, layout);
            } catch (Exception ignored) {
            }
        }
        layoutGrid();
        // The grid must be found before setupGrid, which sets its adapter.
        gridView = findViewById(ViewIds.videoGrid);
        // Called each time this screen is created; starting a service that is already running
        // delivers one more start request to it.
        startService(new Intent(context, ServiceAllOn.class));

        setupGrid();

        // A video from the phone comes back to onActivityResult under requestCode.
        findViewById(ViewIds.pickVideoButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI), requestCode);
            }
        });

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only with overlay permission does a tap open the preview; the bundled clip's URI
                // string is passed as "selvideo".
                if (hasOverlayPermission(context)) {
                    Intent i = new Intent(context, PreviewPage.class);
                    i.putExtra("selvideo", (String) videoUris.get(position));
                    startActivity(i);
                } else {
                    requestOverlayPermission();
                }
            }
        });

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(TextIds.textId, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Asks the runtime for a garbage collection after teardown; the call is only a hint.
        System.gc();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        if (id == ViewIds.menuConsent) {
            // Opens the consent screen; FLAG_ACTIVITY_CLEAR_TOP removes any activities above an
            // existing instance in the task.
            Intent it = new Intent(getApplicationContext(), ConsentActivity.class);
            it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(it);
            return true;
        } else if (id == ViewIds.menuPrivacy) {
            Intent privacy = new Intent(getApplicationContext(), PrivacyPolicyactivity.class);
            privacy.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(privacy);
            return true;
        }
        else if(id == ViewIds.menuRate) {
            // Rating needs a connection; the store listing for this package opens in a new task.
            if (isOnline()) {
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + this.getPackageName()));
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
            } else {
                Toast orate = Toast.makeText(getApplicationContext(), "No Internet Connection..", Toast.LENGTH_SHORT);
                orate.setGravity(Gravity.CENTER, 0, 0);
                orate.show();
            }
            return true;
        }
        else if(id == ViewIds.menuShare) {
            // Sharing needs a connection; the text goes through a chooser.
            if (isOnline()) {
                Intent i = new Intent(Intent.ACTION_SEND);
                i.setType("text/plain");
                i.putExtra(Intent.EXTRA_TEXT, "Hi! I'm using a Full Screen Video Ringtone For Incoming Call Application. Check it out:"
                        + "http://play.google.com/store/apps/details?id=" + this.getPackageName());
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(Intent.createChooser(i, "Share with Friends"));

            } else {
                Toast orate = Toast.makeText(getApplicationContext(), "No Internet Connection..", Toast.LENGTH_SHORT);
                orate.setGravity(Gravity.CENTER, 0, 0);
                orate.show();
            }
            return true;
        }
        // Ids not matched above fall back to the default handling.
        return super.onOptionsItemSelected(item);
    }


}
