package obrofen.master.fullscreenvideoringtone;

import static obrofen.master.fullscreenvideoringtone.LaunchTest.idleFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AppUtils;
import app.ads.DrawableIds;
import app.ads.ViewIds;

import obrofen.master.fullscreenvideoringtone.ActivityFolder.BackgroundPage;
import obrofen.master.fullscreenvideoringtone.ActivityFolder.BtnCallTheme;
import obrofen.master.fullscreenvideoringtone.ActivityFolder.ContactBlockPage;
import obrofen.master.fullscreenvideoringtone.ActivityFolder.ProfileThemeList;
import obrofen.master.fullscreenvideoringtone.ActivityFolder.SettingPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsPagesTest {
    private static int icon(Activity page, int id) {
        return shadowOf(((ImageView) page.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void togglesFlipTheirStoredValueAndIcon() {
        AppUtils.prefsEditor.putBoolean("bauto", true).commit();
        SettingPage page = Robolectric.buildActivity(SettingPage.class).setup().get();
        int[] buttons = {ViewIds.powerButton, ViewIds.flashButton, ViewIds.silentButton, ViewIds.autoButton};
        String[] keys = {"onoff", "flash", "bsilent", "bauto"};
        boolean[] stored = {true, false, false, true};
        for (int i = 0; i < buttons.length; i++) {
            assertEquals(keys[i], stored[i] ? DrawableIds.switchOn : DrawableIds.switchOff, icon(page, buttons[i]));
            page.findViewById(buttons[i]).performClick();
            assertEquals(keys[i], !stored[i], AppUtils.prefs.getBoolean(keys[i], stored[i]));
            assertEquals(keys[i], stored[i] ? DrawableIds.switchOff : DrawableIds.switchOn, icon(page, buttons[i]));
        }
    }

    private static void tap(Activity page, int position, int previewId) {
        idleFor(100);
        RecyclerView grid = page.findViewById(ViewIds.recyclerView);
        grid.findViewHolderForAdapterPosition(position).itemView.findViewById(previewId).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void gridTapsStoreTheChoiceAndClose() {
        tap(Robolectric.buildActivity(BackgroundPage.class).setup().get(), 1, ViewIds.backgroundPreview);
        assertEquals("w2.png", AppUtils.prefs.getString("bg", null));
        assertEquals("Change Background", ShadowToast.getTextOfLatestToast());

        tap(Robolectric.buildActivity(BtnCallTheme.class).setup().get(), 1, ViewIds.assetPreview);
        assertEquals(1, AppUtils.prefs.getInt("btntheme", -1));

        tap(Robolectric.buildActivity(ProfileThemeList.class).setup().get(), 0, ViewIds.assetPreview);
        assertEquals(0, AppUtils.prefs.getInt("profiletheme", -1));
        assertEquals("Profile Theme Changed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pickedContactIsBlockedOnceAndRemovedThroughTheDialog() {
        Uri contact = FakeProvider.install();
        ContactBlockPage page = Robolectric.buildActivity(ContactBlockPage.class).setup().get();
        page.findViewById(ViewIds.pickContactButtonId).performClick();
        android.content.Intent request = shadowOf(page).getNextStartedActivityForResult().intent;
        shadowOf(page).receiveResult(request, Activity.RESULT_OK, new android.content.Intent().setData(contact));
        assertEquals("9876543210", AppUtils.prefs.getString("c0", null));
        assertEquals(1, AppUtils.prefs.getInt("csize", 0));

        shadowOf(page).receiveResult(request, Activity.RESULT_OK, new android.content.Intent().setData(contact));
        assertEquals("Already In Block List...", ShadowToast.getTextOfLatestToast());
        assertEquals(1, AppUtils.prefs.getInt("csize", 0));

        ListView list = page.findViewById(ViewIds.blockedListId);
        list.getAdapter().getView(0, null, list).findViewById(ViewIds.removeIcon).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleFor(0);
        assertEquals(0, AppUtils.prefs.getInt("csize", -1));
        assertEquals(0, list.getAdapter().getCount());
    }
}
