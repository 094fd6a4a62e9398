/*
 * Tests of the consent page, the privacy page's tabs, the transition page and the options menu
 * shared by seven pages. The consent page shows the region status and stores the choice in
 * "pref_ads". The privacy pager maps two tabs to two fragments. Each menu page offers four items,
 * opening the consent page, the privacy page, the store listing and a share chooser, while offline
 * the rate and share items only show a toast.
 */
package obrofen.master.fullscreenvideoringtone;

import static obrofen.master.fullscreenvideoringtone.LaunchTest.adPrefs;
import static obrofen.master.fullscreenvideoringtone.LaunchTest.idleFor;
import static obrofen.master.fullscreenvideoringtone.LaunchTest.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.ads.ViewIds;

import com.google.android.material.tabs.TabLayout;

import fragments.PermissionFragment;
import fragments.PrivacyFragment;

import obrofen.master.fullscreenvideoringtone.ActivityFolder.BackgroundPage;
import obrofen.master.fullscreenvideoringtone.ActivityFolder.BtnCallTheme;
import obrofen.master.fullscreenvideoringtone.ActivityFolder.ConsentActivity;
import obrofen.master.fullscreenvideoringtone.ActivityFolder.ContactBlockPage;
import obrofen.master.fullscreenvideoringtone.ActivityFolder.PrivacyPolicyactivity;
import obrofen.master.fullscreenvideoringtone.ActivityFolder.ProfileThemeList;
import obrofen.master.fullscreenvideoringtone.ActivityFolder.SettingPage;
import obrofen.master.fullscreenvideoringtone.ActivityFolder.VideoSelect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PagesTest {
    /**
     * Lists every page that carries the shared menu; a generic array cannot be created directly,
     * so a raw array is used and the unchecked warning is suppressed.
     */
    @SuppressWarnings("unchecked")
    private static final Class<? extends Activity>[] MENU_PAGES = new Class[]{VideoSelect.class, SettingPage.class,
            BackgroundPage.class, BtnCallTheme.class, ProfileThemeList.class, ContactBlockPage.class,
            PrivacyPolicyactivity.class};

    @Test
    public void consentPageShowsEeaStatusAndStoresTheChoice() {
        // The stored value is set to 1 first, so the agree click must visibly change it to 0.
        adPrefs().edit().putInt("ads_const", 1).commit();
        ConsentActivity page = Robolectric.buildActivity(ConsentActivity.class).setup().get();
        idleFor(0);
        assertEquals("You are in EEA Country ", ((TextView) page.findViewById(ViewIds.eeaStatusTextId)).getText().toString());
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(ViewIds.agreeButtonId).performClick();
        assertEquals(0, adPrefs().getInt("ads_const", -1));
        assertTrue(page.isFinishing());
    }

    @Test
    public void privacyPageHasPrivacyAndPermissionTabs() {
        PrivacyPolicyactivity page = Robolectric.buildActivity(PrivacyPolicyactivity.class).setup().get();
        TabLayout tabs = page.findViewById(ViewIds.tabLayout);
        assertEquals(2, tabs.getTabCount());
        assertEquals("PERMISSION", tabs.getTabAt(1).getText().toString());
        // The pager returns the privacy fragment at 0, the permission fragment at 1, and null past
        // the last tab.
        PrivacyPolicyactivity.SectionsPagerAdapter pager =
                (PrivacyPolicyactivity.SectionsPagerAdapter) ((ViewPager) page.findViewById(ViewIds.viewPager)).getAdapter();
        assertTrue(pager.getItem(0) instanceof PrivacyFragment);
        assertTrue(pager.getItem(1) instanceof PermissionFragment);
        assertNull(pager.getItem(2));
        // The first attached fragment must have a view, so the pager actually built its page.
        assertNotNull(page.getSupportFragmentManager().getFragments().get(0).getView());
    }

    @Test
    public void transitionPageFinishesAtOnce() {
        assertTrue(Robolectric.buildActivity(Trans_Ac.class).setup().get().isFinishing());
    }

    @Test
    public void eachPageMenuOpensConsentPrivacyRateAndShare() {
        for (Class<? extends Activity> type : MENU_PAGES) {
            Activity page = Robolectric.buildActivity(type).setup().get();
            // A PopupMenu supplies a Menu to inflate into, because the page's options menu is
            // filled here by calling onCreateOptionsMenu directly.
            PopupMenu popup = new PopupMenu(page, page.getWindow().getDecorView());
            page.onCreateOptionsMenu(popup.getMenu());
            assertEquals(type.getName(), 4, popup.getMenu().size());

            shadowOf(page).clickMenuItem(ViewIds.menuConsent);
            assertEquals(ConsentActivity.class.getName(), nextStarted(page));
            shadowOf(page).clickMenuItem(ViewIds.privacyMenuId);
            assertEquals(PrivacyPolicyactivity.class.getName(), nextStarted(page));
            shadowOf(page).clickMenuItem(ViewIds.menuRate);
            Intent rate = shadowOf(page).getNextStartedActivity();
            // The rate intent points at the store listing built from the page's own package name.
            assertEquals("http://play.google.com/store/apps/details?id=" + page.getPackageName(), rate.getDataString());
            shadowOf(page).clickMenuItem(ViewIds.shareMenuId);
            assertEquals(Intent.ACTION_CHOOSER, shadowOf(page).getNextStartedActivity().getAction());
        }
    }

    @Test
    public void offlineRateAndShareOnlyToast() {
        LaunchTest.goOffline();
        for (Class<? extends Activity> type : MENU_PAGES) {
            Activity page = Robolectric.buildActivity(type).setup().get();
            // Toasts are reset for each page, so the count below covers only this page's two
            // clicks.
            ShadowToast.reset();
            shadowOf(page).clickMenuItem(ViewIds.rateMenuId);
            shadowOf(page).clickMenuItem(ViewIds.menuShare);
            // Offline, neither item starts an activity; both only show the no-connection toast.
            assertNull(type.getName(), shadowOf(page).getNextStartedActivity());
            assertEquals(type.getName(), 2, ShadowToast.shownToastCount());
            assertEquals("No Internet Connection..", ShadowToast.getTextOfLatestToast());
        }
    }
}
