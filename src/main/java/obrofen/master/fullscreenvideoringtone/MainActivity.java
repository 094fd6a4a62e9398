/*
 * Builds the hub screen. Each onCreate makes a new AdsManager and stores it in both static fields,
 * so pages reading them get the manager of the latest MainActivity created. It then wires six
 * buttons, each opening one page. A click shows the interstitial first when ads are enabled. The
 * page is started whether or not an ad was shown.
 */
package obrofen.master.fullscreenvideoringtone;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.AdConstants;
import app.ads.AdsManager;
import app.ads.LayoutIds;
import app.ads.ViewIds;

import obrofen.master.fullscreenvideoringtone.ActivityFolder.BackgroundPage;
import obrofen.master.fullscreenvideoringtone.ActivityFolder.BtnCallTheme;
import obrofen.master.fullscreenvideoringtone.ActivityFolder.ContactBlockPage;
import obrofen.master.fullscreenvideoringtone.ActivityFolder.ProfileThemeList;
import obrofen.master.fullscreenvideoringtone.ActivityFolder.SettingPage;
import obrofen.master.fullscreenvideoringtone.ActivityFolder.VideoSelect;

/**
 * The hub opened from CallerStartScreen. It creates the one AdsManager that the pages reach under
 * both names, and each button shows the interstitial as it opens its page.
 */
public class MainActivity extends AppCompatActivity {
    public static AdsManager adManager;
    public static AdsManager adHelper;

    /**
     * page is final so the click listener can capture it. The button is looked up when this method
     * runs, not at click time.
     */
    private void openOnClick(int buttonId, final Class<?> page) {
        findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AdConstants.adsEnabled) {
                    adManager.showInterstitial(MainActivity.this);
                }
                startActivity(new Intent(MainActivity.this, page));
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activityMain);

        // A new manager on every onCreate, for example after a recreation. Both statics are
        // reassigned to it.
        adManager = new AdsManager(this);
        adHelper = adManager;

        // These calls must follow setContentView. Before it, findViewById returns null and
        // setOnClickListener would throw.
        openOnClick(ViewIds.videoSelectButton, VideoSelect.class);
        openOnClick(ViewIds.settingButton, SettingPage.class);
        openOnClick(ViewIds.backgroundButton, BackgroundPage.class);
        openOnClick(ViewIds.callThemeButton, BtnCallTheme.class);
        openOnClick(ViewIds.profileThemeButton, ProfileThemeList.class);
        openOnClick(ViewIds.blockButton, ContactBlockPage.class);
    }
}
