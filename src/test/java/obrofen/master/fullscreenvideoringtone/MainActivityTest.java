/*
 * Tests of the main hub activity and the ad objects it sets up. Setup fills the static adManager
 * and adHelper fields with one shared AdsManager, and each of six buttons opens its own page. The
 * failed interstitial load is counted in a static counter, and a page built later shows the banner
 * held by that shared manager.
 */
package obrofen.master.fullscreenvideoringtone;

import static obrofen.master.fullscreenvideoringtone.LaunchTest.idleFor;
import static obrofen.master.fullscreenvideoringtone.LaunchTest.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.widget.RelativeLayout;

import app.ads.AdsManager;
import app.ads.ViewIds;

import obrofen.master.fullscreenvideoringtone.ActivityFolder.BackgroundPage;
import obrofen.master.fullscreenvideoringtone.ActivityFolder.BtnCallTheme;
import obrofen.master.fullscreenvideoringtone.ActivityFolder.ContactBlockPage;
import obrofen.master.fullscreenvideoringtone.ActivityFolder.ProfileThemeList;
import obrofen.master.fullscreenvideoringtone.ActivityFolder.SettingPage;
import obrofen.master.fullscreenvideoringtone.ActivityFolder.VideoSelect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void hubSharesOneAdsManagerAndOpensEachPage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNotNull(MainActivity.adManager);
        // Both static fields must point to one instance, so pages that read either field use the
        // same ads state.
        assertSame(MainActivity.adManager, MainActivity.adHelper);

        int[] buttons = {ViewIds.videoSelectButton, ViewIds.settingButton, ViewIds.backgroundButton,
                ViewIds.callThemeButton, ViewIds.profileThemeButton, ViewIds.blockButton};
        Class<?>[] pages = {VideoSelect.class, SettingPage.class, BackgroundPage.class,
                BtnCallTheme.class, ProfileThemeList.class, ContactBlockPage.class};
        // buttons[i] pairs with pages[i]; nextStarted takes each intent off the queue, so each
        // click is checked on its own.
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            assertEquals(pages[i].getName(), nextStarted(main));
        }
    }

    @Test
    public void interstitialLoadFailsWithoutFillAndPagesShowBanners() {
        // The counter is static and survives earlier tests, so it is reset first, or one failure
        // here could read as 2.
        AdsManager.interstitialFailed = 0;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The load's failure callback runs on the main looper; after this idle it has been counted
        // once and no interstitial is kept.
        idleFor(0);
        assertEquals(1, AdsManager.interstitialFailed);
        assertNull(MainActivity.adManager.interstitialAd);

        SettingPage page = Robolectric.buildActivity(SettingPage.class).setup().get();
        RelativeLayout container = page.findViewById(ViewIds.adContainer);
        // The page's container holds exactly one child, the very banner object held by adHelper,
        // so pages reuse that banner rather than building their own.
        assertEquals(1, container.getChildCount());
        assertSame(container.getChildAt(0), MainActivity.adHelper.bannerAd);
    }
}
