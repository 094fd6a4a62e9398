/*
 * Shows four on/off switches (power, flash, silent and auto), each drawn as an image and stored as
 * a boolean in the shared preferences. onCreate sets up the toolbar and optional banner, finds the
 * views and reads the four flags into fields. It then draws each switch from its flag and attaches
 * click listeners. Each click redraws the switch, flips its field and commits the new value under
 * the same key it was read from, so the field, the image and the stored value stay in step. The
 * options menu offers the same consent, privacy, rate and share actions as the other screens.
 */
package obrofen.master.fullscreenvideoringtone.ActivityFolder;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.ads.AdConstants;
import app.ads.AppUtils;
import app.ads.DrawableIds;
import app.ads.LayoutIds;
import app.ads.TextIds;
import app.ads.ViewIds;

import obrofen.master.fullscreenvideoringtone.MainActivity;

public class SettingPage extends AppCompatActivity {


    /**
     * In-memory copies of the stored flags; each listener reads and flips its own field, so these
     * must be loaded before any click.
     */
    boolean powerEnabled, silentEnabled,autoEnabled,flashEnabled;


    ImageView powerButton,flashButton,silentButton,autoButton;

    TextView  silentLabel, flashLabel,titleText,summaryText;

    RelativeLayout layout;

    /**
     * Captures the activity for use as a context.
     */
    Context context = this;

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Returns false when there is no active network; otherwise returns whether that network is
     * connected or connecting.
     */
    public boolean isOnline() {
        ConnectivityManager conMgr = (ConnectivityManager)
                this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();
        if (activeNetwork == null) {
            return false;
        } else
            return activeNetwork.isConnectedOrConnecting();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activitySettingPage);
        Toolbar toolbar = findViewById(ViewIds.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        layout = findViewById(ViewIds.adContainer);

        // The banner is requested only when ads are on; any exception is swallowed, so the
        // switches are still set up.
        if (AdConstants.adsEnabled) {
            try {
                MainActivity.adHelper.showBanner(SettingPage.this, layout);
            } catch (Exception ignored) {
            }
        }

       powerButton = findViewById(ViewIds.powerButton);

        flashButton = findViewById(ViewIds.flashButton);

        silentButton = findViewById(ViewIds.silentButton);

        autoButton = findViewById(ViewIds.autoButton);

        silentLabel = findViewById(ViewIds.silentLabel);

        flashLabel = findViewById(ViewIds.flashLabel);

        titleText = findViewById(ViewIds.titleText);

        summaryText = findViewById(ViewIds.summaryText);


        // An AppUtils is built from this activity before AppUtils.prefs and AppUtils.prefsEditor
        // are used; the local reference itself is not read again.
        AppUtils appUtils = new AppUtils(SettingPage.this);

        // Keys and defaults: "onoff" starts true, while "flash", "bsilent" and "bauto" start false
        // when they have never been saved.
        powerEnabled = AppUtils.prefs.getBoolean("onoff", true);
        flashEnabled = AppUtils.prefs.getBoolean("flash", false);
        silentEnabled = AppUtils.prefs.getBoolean("bsilent", false);
        autoEnabled = AppUtils.prefs.getBoolean("bauto", false);


        // Each switch image shows the current stored state: switchOn for true, switchOff for
        // false.
        autoButton.setImageResource(autoEnabled ? DrawableIds.switchOn : DrawableIds.switchOff);

        silentButton.setImageResource(silentEnabled ? DrawableIds.switchOn : DrawableIds.switchOff);

        flashButton.setImageResource(flashEnabled ? DrawableIds.switchOn : DrawableIds.switchOff);

        powerButton.setImageResource(powerEnabled ? DrawableIds.switchOn : DrawableIds.switchOff);


        powerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The image is picked from the old value before the flip, so it shows the new
                // state: with powerEnabled true, switchOff is drawn and the field becomes false.
                powerButton.setImageResource(powerEnabled ? DrawableIds.switchOff : DrawableIds.switchOn);
                powerEnabled = !powerEnabled;
                // The key matches the one read in onCreate, so the choice is restored when the
                // screen is reopened.
                AppUtils.prefsEditor.putBoolean("onoff", powerEnabled);
                // commit writes synchronously, so the new value is stored by the time the click
                // handler returns.
                AppUtils.prefsEditor.commit();
            }
        });

        flashButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same flip pattern as the power switch, stored under "flash".
                flashButton.setImageResource(flashEnabled ? DrawableIds.switchOff : DrawableIds.switchOn);
                flashEnabled = !flashEnabled;
                AppUtils.prefsEditor.putBoolean("flash", flashEnabled);
                AppUtils.prefsEditor.commit();
            }
        });

        silentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same flip pattern, stored under "bsilent".
                silentButton.setImageResource(silentEnabled ? DrawableIds.switchOff : DrawableIds.switchOn);
                silentEnabled = !silentEnabled;
                AppUtils.prefsEditor.putBoolean("bsilent", silentEnabled);
                AppUtils.prefsEditor.commit();
            }
        });

       autoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same flip pattern, stored under "bauto".
                autoButton.setImageResource(autoEnabled ? DrawableIds.switchOff : DrawableIds.switchOn);
                autoEnabled = !autoEnabled;
                AppUtils.prefsEditor.putBoolean("bauto", autoEnabled);
                AppUtils.prefsEditor.commit();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(TextIds.textId, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        // Opens the consent screen; FLAG_ACTIVITY_CLEAR_TOP removes any activities above an
        // existing instance in the task.
        if (id == ViewIds.menuConsent) {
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
            if (isOnline()) {
                // Runs only when online; the store listing for this package opens in a new task.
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
            // Sharing is offered only when online; otherwise the same centered toast is shown.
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

    @Override
    protected void onResume() {
        // Only the default resume runs, so the switches keep the values loaded in onCreate and are
        // not re-read from preferences here.
        super.onResume();
    }
}
