/*
 * Lists theme thumbnails in a two-column grid and saves the tapped item's position as the chosen
 * profile theme. onCreate sets up the toolbar and optionally shows a banner in the ad container.
 * It then builds the grid with spacing scaled to the screen width. A tap writes the position into
 * the shared preferences under "profiletheme", confirms with a toast and closes the screen. The
 * options menu gives the same consent, privacy, rate and share actions as the other screens.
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
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdConstants;
import app.ads.AppUtils;
import app.ads.GridSpacingDecoration;
import app.ads.LayoutIds;
import app.ads.TextIds;
import app.ads.ViewIds;

import ui.AssetGridAdapter;

import obrofen.master.fullscreenvideoringtone.MainActivity;

public class ProfileThemeList extends AppCompatActivity {

    RecyclerView recyclerView;
    /**
     * The field initializer captures the activity itself, which the anonymous click listener later
     * uses as its context.
     */
    Context context = this;
    RelativeLayout layout;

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
        setContentView(LayoutIds.activityProfileThemeList);
        Toolbar toolbar = findViewById(ViewIds.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        layout = findViewById(ViewIds.adContainer);

        // The banner is requested only when ads are switched on; any exception from it is
        // swallowed, so the grid is still set up.
        if (AdConstants.adsEnabled) {
            try {
                MainActivity.adHelper.showBanner(ProfileThemeList.this, layout);
            } catch (Exception ignored) {
            }
        }


        recyclerView = findViewById(ViewIds.recyclerView);
        // Two columns, vertical scrolling, not reversed.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false));

        // Spacing is scaled from 54 px on a 1080 px-wide screen: on a 720 px-wide screen,
        // 54*720/1080 gives 36 px, and integer division drops any remainder.
        int spacing = 54 * getResources().getDisplayMetrics().widthPixels / 1080;
        // The column count of 2 here must match the layout manager's span count above.
        recyclerView.addItemDecoration(new GridSpacingDecoration(2, spacing, true));

        // The adapter gets the asset path "profiletheme/thumb" and reports each click with the
        // item's position and its path.
        recyclerView.setAdapter(new AssetGridAdapter(context, "profiletheme/thumb", new AssetGridAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, String path) {
                // Only the position is stored, not the path, so the saved value is an index into
                // the grid's item order.
                AppUtils.prefsEditor.putInt("profiletheme", position);
                // commit writes synchronously, so the value is stored before the screen finishes.
                AppUtils.prefsEditor.commit();
                AppUtils.showToast(context, "Profile Theme Changed");
                // Finishing returns the user to the previous screen right after the choice.
                finish();
            }
        }));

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


        if (id == ViewIds.menuConsent) {
            Intent it = new Intent(getApplicationContext(), ConsentActivity.class);
            it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(it);
            return true;
        } else if (id == ViewIds.menuPrivacy) {
            // Opens the privacy screen; FLAG_ACTIVITY_CLEAR_TOP removes any activities above an
            // existing instance in the task.
            Intent privacy = new Intent(getApplicationContext(), PrivacyPolicyactivity.class);
            privacy.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(privacy);
            return true;
        }
        else if(id == ViewIds.menuRate) {
            if (isOnline()) {
                // Rating needs a connection; the store listing is addressed by this app's package
                // name and opens in a new task.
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
            if (isOnline()) {
                Intent i = new Intent(Intent.ACTION_SEND);
                i.setType("text/plain");
                // The shared text ends with the store listing address for this package.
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
        else {
            // Ids not matched above fall back to the default handling.
            return super.onOptionsItemSelected(item);
        }
    }


}
