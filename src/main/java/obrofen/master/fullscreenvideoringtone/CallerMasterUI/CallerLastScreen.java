/*
 * Shows the exit screen: a horizontal row of promoted apps, a rate button that opens the store
 * link, and skip and close buttons. The back button does nothing, so leaving the screen takes one
 * of those buttons. Close also broadcasts "ACTION_CLOSE", which CallerStartScreen listens for to
 * finish itself, while skip only ends this screen. The promo list is the static
 * AdConstants.moreApps, which is cleared and refilled on every onCreate before the adapter
 * receives it.
 */
package obrofen.master.fullscreenvideoringtone.CallerMasterUI;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdConstants;
import app.ads.LayoutIds;
import app.ads.ViewIds;

import promo.CallerAdapter;
import promo.CallerItem;

import java.util.ArrayList;

public class CallerLastScreen extends AppCompatActivity implements View.OnClickListener {
    RecyclerView appList;
    RelativeLayout bannerLayout;
    TextView closeButton, skipButton;


    TextView rateButton;
    private CallerAdapter appAdapter;

    /**
     * Both buttons report to this activity's onClick, which tells them apart by view id.
     */
    private void bindViews() {
        this.closeButton = (TextView) findViewById(ViewIds.closeButton);
        this.skipButton = (TextView) findViewById(ViewIds.skipButton);
        this.closeButton.setOnClickListener(this);
        this.skipButton.setOnClickListener(this);
    }

    private void setupList(ArrayList<CallerItem> data) {
        // One span, horizontal, not reversed, so the apps scroll sideways in a single row.
        this.appList.setLayoutManager(new GridLayoutManager(this, 1, RecyclerView.HORIZONTAL, false));
        this.appAdapter = new CallerAdapter(this, data);
        this.appList.setAdapter(this.appAdapter);
    }

    /**
     * The empty body swallows Back, leaving skip and close as the exits.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Skip falls straight through to finish. Close first broadcasts and then finishes. Any other
     * id returns without closing.
     */
    public void onClick(View v) {
        int id = v.getId();
        if (id != ViewIds.skipButton) {
            if (id != ViewIds.closeButton) {
                return;
            }
            // CallerStartScreen's CloseReceiver matches this action and finishes that activity as
            // well.
            Intent intent = new Intent("ACTION_CLOSE");
            sendBroadcast(intent);
        }
        finish();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.callerLastScreen);
        this.appList = (RecyclerView) findViewById(ViewIds.appList);
        this.bannerLayout = (RelativeLayout) findViewById(ViewIds.bannerLayout);
        this.rateButton = (TextView) findViewById(ViewIds.rateButton);

        // The list is static and shared, so without clearing, each visit would append another
        // seven entries.
        AdConstants.moreApps.clear();
        AdConstants.moreApps.add(new CallerItem("https://images.example/icons/app1.png", "Marathi Video Ringtone For Incoming Call","https://play.google.com/store/apps/details?id=com.example.marathivideo"));
        AdConstants.moreApps.add(new CallerItem("https://images.example/icons/app2.png", "Friendship Video Ringtone For Incoming Call","https://play.google.com/store/apps/details?id=com.example.friendshipvideo"));
        AdConstants.moreApps.add(new CallerItem("https://images.example/icons/app3.png", "Punjabi Video Ringtone For Incoming Call","https://play.google.com/store/apps/details?id=com.example.punjabivideo"));
        AdConstants.moreApps.add(new CallerItem("https://images.example/icons/app4.png", "Video Ringtone","https://play.google.com/store/apps/details?id=com.example.video"));
        AdConstants.moreApps.add(new CallerItem("https://images.example/icons/app5.png", "God Video Ringtone For Incoming Call","https://play.google.com/store/apps/details?id=com.example.godvideo"));
        AdConstants.moreApps.add(new CallerItem("https://images.example/icons/app6.png", "Gujarati Video Ringtone For Incoming Call","https://play.google.com/store/apps/details?id=com.example.gujarativideo"));
        AdConstants.moreApps.add(new CallerItem("https://images.example/icons/app7.png", "Video Ringtone For Incoming Call","https://play.google.com/store/apps/details?id=com.example.incomingvideo"));
        // The adapter receives the shared static list itself, not a separate list built here.
        setupList(AdConstants.moreApps);

        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri uri = Uri.parse(AdConstants.storeUrl);
                Intent i = new Intent(Intent.ACTION_VIEW,  uri);
                // Without an app to handle the VIEW intent, startActivity throws
                // ActivityNotFoundException, which is shown as a toast.
                try {
                    startActivity(i);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(CallerLastScreen.this, "Something went wrong!",
                            Toast.LENGTH_LONG).show();
                }
            }
        });

        // Runs last, after the layout is set, so the button lookups find their views.
        bindViews();
    }

    protected void onResume() {
        super.onResume();
    }
}
