/*
 * Shows a two-tab pager under a toolbar that has an up arrow and an options menu. One tab holds
 * the privacy policy fragment and the other the permission fragment. onCreate makes the toolbar
 * the action bar and builds SectionsPagerAdapter from the titles and tab count. The TabLayout then
 * takes its tabs and labels from the ViewPager. The menu opens the consent or privacy screens, the
 * store listing for this package, or a share chooser; the last two first check isOnline and show a
 * centered toast when offline.
 */
package obrofen.master.fullscreenvideoringtone.ActivityFolder;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.ads.LayoutIds;
import app.ads.TextIds;
import app.ads.ViewIds;

import com.google.android.material.tabs.TabLayout;

import fragments.PermissionFragment;
import fragments.PrivacyFragment;

public class PrivacyPolicyactivity extends AppCompatActivity {
   TabLayout tabLayout;
   Toolbar toolbar;
    ViewPager viewPager;
    PrivacyPolicyactivity.SectionsPagerAdapter pagerAdapter;
   /**
    * The two titles line up with positions 0 and 1 built by getItem; tabCount must not exceed this
    * array's length, because getPageTitle indexes it directly.
    */
   CharSequence[] tabTitles = new CharSequence[]{"PRIVACY POLICY", "PERMISSION"};
    int tabCount = 2;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Returns true only when an active network exists and is connected or connecting; with no
     * active network, getActiveNetworkInfo gives null and the result is false.
     */
    public boolean isOnline() {
      // "connectivity" is the value of Context.CONNECTIVITY_SERVICE.
      ConnectivityManager conMgr = (ConnectivityManager) this.getSystemService("connectivity");
      NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();
      return activeNetwork == null ? false : activeNetwork.isConnectedOrConnecting();
   }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(LayoutIds.activityPrivacyPolicy);
        this.toolbar = this.findViewById(ViewIds.toolbar);
        this.setSupportActionBar(this.toolbar);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.getSupportActionBar().setDisplayShowHomeEnabled(true);
        this.getSupportActionBar().setDisplayShowTitleEnabled(false);
        this.viewPager = this.findViewById(ViewIds.viewPager);
        this.tabLayout = this.findViewById(ViewIds.tabLayout);
        // The adapter gets the support fragment manager, so the pages are fragments owned by this
        // activity.
        this.pagerAdapter = new PrivacyPolicyactivity.SectionsPagerAdapter(this.getSupportFragmentManager(), this.tabTitles, this.tabCount);
        this.viewPager.setAdapter(this.pagerAdapter);
        // Tabs are created from the adapter's count and page titles, so the adapter must be set on
        // the pager before this call.
        this.tabLayout.setupWithViewPager(this.viewPager);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The same menu resource is inflated by the other screens in this package; returning true
        // makes it visible.
        this.getMenuInflater().inflate(TextIds.textId, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow is handled the same way as the back key.
        if(id == android.R.id.home) {
            this.onBackPressed();
            return true;
        } else {
            Intent privacy;
            if(id == ViewIds.menuConsent) {
                privacy = new Intent(this.getApplicationContext(), ConsentActivity.class);
                // If the target is already in the task, the activities above it are cleared.
                privacy.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                this.startActivity(privacy);
                return true;
            } else if(id == ViewIds.menuPrivacy) {
                // Targets this same activity class, so picking Privacy here relaunches the screen
                // already shown.
                privacy = new Intent(this.getApplicationContext(), PrivacyPolicyactivity.class);
                privacy.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                this.startActivity(privacy);
                return true;
            } else if(id == ViewIds.menuRate) {
                if(this.isOnline()) {
                    // The listing address is built from this app's package name.
                    Intent e = new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + this.getPackageName()));
                    e.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // The store page opens in its own task.
                    e.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    this.startActivity(e);
                } else {
                    Toast orate = Toast.makeText(this.getApplicationContext(), "No Internet Connection..", Toast.LENGTH_SHORT);
                    orate.setGravity(Gravity.CENTER, 0, 0);
                    orate.show();
                }

                return true;
            } else if(id == ViewIds.menuShare) {
                if(this.isOnline()) {
                    // Sends plain text through a chooser, so the user picks the app to share with.
                    Intent share = new Intent("android.intent.action.SEND");
                    share.setType("text/plain");
                    share.putExtra("android.intent.extra.TEXT", "Hi! I\'m using a Full Screen Video Ringtone For Incoming Call Application. Check it out:http://play.google.com/store/apps/details?id=" + this.getPackageName());
                    share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    this.startActivity(Intent.createChooser(share, "Share with Friends"));
                } else {
                    Toast orate1 = Toast.makeText(this.getApplicationContext(), "No Internet Connection..", Toast.LENGTH_SHORT);
                    orate1.setGravity(Gravity.CENTER, 0, 0);
                    orate1.show();
                }

                return true;
            } else {
                // Ids not matched above fall back to the default handling.
                return super.onOptionsItemSelected(item);
            }
        }
    }

    /**
     * Maps pager positions to page fragments and titles; the count and titles come from the
     * activity.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {
      CharSequence[] titles;
      int count;

      public SectionsPagerAdapter(FragmentManager fm, CharSequence[] titles, int mNumOfTabs) {
         super(fm);
         this.titles = titles;
         this.count = mNumOfTabs;
      }

      @Override
      public Fragment getItem(int position) {
         // Each call builds a new fragment: position 0 gives the privacy page, 1 the permission
         // page, and any other position gives null.
         if(position == 0) {
            return new PrivacyFragment();
         } else {
            return position == 1? new PermissionFragment() : null;
         }
      }

      @Override
      public int getCount() {
         return this.count;
      }

      @Override
      public CharSequence getPageTitle(int position) {
         // With the values passed in onCreate, position 0 yields "PRIVACY POLICY" and position 1
         // yields "PERMISSION".
         return this.titles[position];
      }
   }
}
