/*
 * Drives the app's settings activities under Robolectric and checks what each one writes to the
 * shared AppUtils.prefs and which toast it shows. The toggle test reads each switch's icon through
 * the shadow of its drawable, and the grid test taps a tile through the shared tap helper. The
 * last step of the grid test opens a preview page that reads back the background and profile theme
 * just stored, so it depends on the taps that come before it. The contact test answers the pick
 * request with rows from FakeProvider and then removes the entry through the confirmation dialog.
 */
package obrofen.master.fullscreenvideoringtone;

import static obrofen.master.fullscreenvideoringtone.LaunchTest.idleFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AppUtils;
import app.ads.DrawableIds;
import app.ads.StyleIds;
import app.ads.ViewIds;

import obrofen.master.fullscreenvideoringtone.ActivityFolder.BackgroundPage;
import obrofen.master.fullscreenvideoringtone.ActivityFolder.BtnCallTheme;
import obrofen.master.fullscreenvideoringtone.ActivityFolder.ContactBlockPage;
import obrofen.master.fullscreenvideoringtone.ActivityFolder.ProfileThemeList;
import obrofen.master.fullscreenvideoringtone.ActivityFolder.SettingPage;
import obrofen.master.fullscreenvideoringtone.AdapterFol.PreviewPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsPagesTest {
    /**
     * Returns the resource id the view's drawable was created from, so icons are compared by id
     * rather than by pixels.
     */
    private static int icon(Activity page, int id) {
        return shadowOf(((ImageView) page.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void togglesFlipTheirStoredValueAndIcon() {
        // Only bauto is written beforehand; the expected start states in stored assume that onoff
        // reads as true and flash and bsilent as false with no write at all.
        AppUtils.prefsEditor.putBoolean("bauto", true).commit();
        SettingPage page = Robolectric.buildActivity(SettingPage.class).setup().get();
        int[] buttons = {ViewIds.powerButton, ViewIds.flashButton, ViewIds.silentButton, ViewIds.autoButton};
        String[] keys = {"onoff", "flash", "bsilent", "bauto"};
        // The three arrays are parallel: entry i of keys and stored belongs to button i.
        boolean[] stored = {true, false, false, true};
        for (int i = 0; i < buttons.length; i++) {
            assertEquals(keys[i], stored[i] ? DrawableIds.switchOn : DrawableIds.switchOff, icon(page, buttons[i]));
            page.findViewById(buttons[i]).performClick();
            // The default passed in is the old value, so a click that writes nothing reads back
            // unchanged and the assertion fails.
            assertEquals(keys[i], !stored[i], AppUtils.prefs.getBoolean(keys[i], stored[i]));
            assertEquals(keys[i], stored[i] ? DrawableIds.switchOff : DrawableIds.switchOn, icon(page, buttons[i]));
        }
    }

    /**
     * Runs posted work for 100 ms first so the grid has laid out; before layout
     * findViewHolderForAdapterPosition returns null and the click line would throw.
     */
    private static void tap(Activity page, int position, int previewId) {
        idleFor(100);
        RecyclerView grid = page.findViewById(ViewIds.recyclerView);
        grid.findViewHolderForAdapterPosition(position).itemView.findViewById(previewId).performClick();
        // Picking a tile must also close the page.
        assertTrue(page.isFinishing());
    }

    /** Waits for Glide to put an image into the view, then compares its colour with the asset's. */
    static void assertShows(String asset, ImageView view) throws Exception {
        // Polls at most 200 times, 20 ms apart (about 4 s), running main-looper work each time so
        // Glide's posted result can land; after a timeout the cast below throws.
        for (int i = 0; i < 200 && !(view.getDrawable() instanceof BitmapDrawable); i++) {
            Thread.sleep(20);
            idleFor(0);
        }
        Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
        Bitmap expected = BitmapFactory.decodeStream(RuntimeEnvironment.getApplication().getAssets().open(asset));
        // Only the centre pixel is compared, so scaling of the shown bitmap does not matter; for a
        // 100×100 image that is pixel (50, 50).
        assertEquals(asset, expected.getPixel(expected.getWidth() / 2, expected.getHeight() / 2),
                shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
    }

    /**
     * Native graphics mode is needed so decoded bitmaps hold real pixels for getPixel.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void gridTapsStoreTheChoiceAndClose() throws Exception {
        // Tile 1 maps to the file w2.png, so file numbers run one above the position.
        tap(Robolectric.buildActivity(BackgroundPage.class).setup().get(), 1, ViewIds.backgroundPreview);
        assertEquals("w2.png", AppUtils.prefs.getString("bg", null));
        assertEquals("Change Background", ShadowToast.getTextOfLatestToast());

        tap(Robolectric.buildActivity(BtnCallTheme.class).setup().get(), 1, ViewIds.assetPreview);
        assertEquals(1, AppUtils.prefs.getInt("btntheme", -1));

        // Position 2 stores 2, and the preview below shows a3.png for it.
        tap(Robolectric.buildActivity(ProfileThemeList.class).setup().get(), 2, ViewIds.assetPreview);
        assertEquals(2, AppUtils.prefs.getInt("profiletheme", -1));
        assertEquals("Profile Theme Changed", ShadowToast.getTextOfLatestToast());

        // The preview is built after the taps, so it reads the bg and profiletheme values they
        // stored.
        PreviewPage preview = MediaPagesTest.preview(MediaPagesTest.media(StyleIds.video1));
        assertShows("bg/w2.png", preview.findViewById(ViewIds.backgroundView));
        assertShows("profiletheme/a3.png", preview.findViewById(ViewIds.profileImage));
    }

    @Test
    public void pickedContactIsBlockedOnceAndRemovedThroughTheDialog() {
        Uri contact = FakeProvider.install();
        ContactBlockPage page = Robolectric.buildActivity(ContactBlockPage.class).setup().get();
        page.findViewById(ViewIds.pickContactButtonId).performClick();
        // The pick button starts an activity for a result; its intent is kept so each later answer
        // goes to the same request.
        android.content.Intent request = shadowOf(page).getNextStartedActivityForResult().intent;
        shadowOf(page).receiveResult(request, Activity.RESULT_OK, new android.content.Intent().setData(contact));
        // The first answer fills slot c0 and raises the count to 1.
        assertEquals("9876543210", AppUtils.prefs.getString("c0", null));
        assertEquals(1, AppUtils.prefs.getInt("csize", 0));

        // The same contact again is refused with a toast, and the count stays at 1.
        shadowOf(page).receiveResult(request, Activity.RESULT_OK, new android.content.Intent().setData(contact));
        assertEquals("Already In Block List...", ShadowToast.getTextOfLatestToast());
        assertEquals(1, AppUtils.prefs.getInt("csize", 0));

        ListView list = page.findViewById(ViewIds.blockedListId);
        // Builds a fresh row with no convertView; clicking its remove icon opens a confirmation
        // dialog.
        list.getAdapter().getView(0, null, list).findViewById(ViewIds.removeIcon).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs posted work so the removal reaches both the prefs and the list adapter.
        idleFor(0);
        assertEquals(0, AppUtils.prefs.getInt("csize", -1));
        assertEquals(0, list.getAdapter().getCount());

        // A one-digit trunk or country prefix is dropped and the ten digits stay whole.
        FakeProvider.phoneRow = "+1 650-555-0134";
        // With the list empty again, the next contact goes back into slot c0.
        shadowOf(page).receiveResult(request, Activity.RESULT_OK, new android.content.Intent().setData(contact));
        assertEquals("6505550134", AppUtils.prefs.getString("c0", null));
    }
}
