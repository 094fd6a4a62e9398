/*
 * Lets the user choose a call-button theme from a two-column grid of thumbnails that
 * AssetGridAdapter loads from the "callbtns/thumb" asset path. It saves the tapped grid position.
 * onCreate installs the toolbar with an up arrow, optionally shows a banner, then builds the grid.
 * A tap stores the position under "btntheme" in the shared AppUtils preferences and closes the
 * page. The options menu opens the consent or privacy screens, or the store page and a share
 * chooser when a network is present.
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
import android.view.MenuInflater;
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

public class BtnCallTheme extends AppCompatActivity {


    /**
     * The activity itself, stored in the constructor so the anonymous listener can hand it to
     * showToast.
     */
    Context context;
    RelativeLayout adContainer;
    RecyclerView themeList;


    public BtnCallTheme(){
        context = this;
    }


    @Override
    public boolean onSupportNavigateUp() {
        // Toolbar up goes through onBackPressed, which finishes the page.
        onBackPressed();
        return true;
    }


    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // Returns false when there is no active network; a network that is still connecting counts
        // as available.
        return (netInfo != null && netInfo.isConnectedOrConnecting());
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.btnCallTheme);

        setSupportActionBar((Toolbar) findViewById(ViewIds.toolbarId));

        // These depend on the toolbar installed as the action bar just above; the title is hidden,
        // so only the up arrow shows.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);


        adContainer = findViewById(ViewIds.adContainerId);

        // The banner is requested only when the ads flag is on. Any exception from the ad manager
        // is caught, so the theme grid is still built.
        if(AdConstants.adsEnabled){
            try {

                MainActivity.adManager.showBanner(this, adContainer);

            }
            catch (Exception ex){

            }
        }


        themeList = findViewById(ViewIds.recyclerViewId);
        themeList.setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false));

        // Equals the screen width divided by 20, rounded down: 1080 px gives 54, 720 px gives 36,
        // and 1079 px gives 53. Multiplying first keeps the integer division from dropping the
        // fraction early.
        int spacingInPixels = 54 * getResources().getDisplayMetrics().widthPixels / 1080;
        // The first argument repeats the span count of two set on the layout manager.
        themeList.addItemDecoration(new GridSpacingDecoration(2, spacingInPixels, true));
        AssetGridAdapter adapter = new AssetGridAdapter(this, "callbtns/thumb", new AssetGridAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, String path) {
                // The stored value is the grid position, not the path, so readers of "btntheme"
                // get an index into the thumbnail order of the asset folder.
                AppUtils.prefsEditor.putInt("btntheme", position);
                // commit is synchronous, so the value is saved before finish returns to the
                // previous screen.
                AppUtils.prefsEditor.commit();
                AppUtils.showToast(context,  "Themse Selected");
                BtnCallTheme.this.finish();
            }
        });
        themeList.setAdapter(adapter);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        // Inflates the menu resource referenced by TextIds.textId.
        inflater.inflate(TextIds.textId, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;

            case ViewIds.consentMenuId:
                Intent consentIntent = new Intent(getApplicationContext(), ConsentActivity.class);
                // CLEAR_TOP drops any activities above an existing instance of the target in this
                // task.
                consentIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(consentIntent);
                return true;

                case ViewIds.privacyMenuId:
                Intent privacyIntent = new Intent(getApplicationContext(), PrivacyPolicyactivity.class);
                privacyIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(privacyIntent);
                return true;

                case ViewIds.rateMenuId:
                // Rate and share both check for a network first and show a short centred toast
                // otherwise; either way the item counts as handled.
                if (isNetworkAvailable()) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName()));
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // NEW_TASK starts the store or browser page in a separate task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else {
                    Toast toast = Toast.makeText(getApplicationContext(), "No Internet Connection..", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                return true;

                        case ViewIds.shareMenuId:
                if (isNetworkAvailable()) {
                    Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    // The share text carries a store link built from this app's package name.
                    sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Hi! I'm using a Full Screen Video Ringtone For Incoming Call Application. Check it out:http://play.google.com/store/apps/details?id=" + getPackageName());
                    sharingIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(Intent.createChooser(sharingIntent, "Share with Friends"));
                } else {
                    Toast toast = Toast.makeText(getApplicationContext(), "No Internet Connection..", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }

                return true;
            default:
                // Other items fall back to the default handling.
                return super.onOptionsItemSelected(item);
        }
    }
}
