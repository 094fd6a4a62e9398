/*
 * Tests of the video grid and the preview page. Bundled media are addressed as android.resource
 * URIs built by media(), and a picked video or contact is resolved through FakeProvider. The
 * preview shows some media in an image view and others in a video view. Select stores the media
 * for all calls under "sel", while a contact pick stores the contact's number and the media in
 * numbered slots in AppUtils.prefs. pick() stands in for the system picker by answering the page's
 * last for-result request.
 */
package obrofen.master.fullscreenvideoringtone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import app.ads.AppUtils;
import app.ads.StyleIds;
import app.ads.ViewIds;

import obrofen.master.fullscreenvideoringtone.ActivityFolder.VideoSelect;
import obrofen.master.fullscreenvideoringtone.AdapterFol.PreviewPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MediaPagesTest {
    static String media(int rawId) {
        return "android.resource://" + RuntimeEnvironment.getApplication().getPackageName() + "/" + rawId;
    }

    static PreviewPage preview(String media) {
        // Opens the preview with the same "selvideo" extra that the grid or the picker would pass.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreviewPage.class).putExtra("selvideo", media);
        return Robolectric.buildActivity(PreviewPage.class, intent).setup().get();
    }

    private static Intent pick(Activity activity, Uri picked) {
        // The page must already have started an activity for result; the request is answered with
        // RESULT_OK and the picked URI as data, and it is returned so the caller can check its
        // action.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().setData(picked));
        return request;
    }

    @Test
    public void gridListsBundledMediaStartsListenerAndOpensPreview() {
        VideoSelect select = Robolectric.buildActivity(VideoSelect.class).setup().get();
        // Creating the grid page also starts ServiceAllOn.
        assertEquals(ServiceAllOn.class.getName(), shadowOf(select).getNextStartedService().getComponent().getClassName());
        GridView grid = select.findViewById(ViewIds.videoGrid);
        assertEquals(6, grid.getAdapter().getCount());

        // Position 2 is the third cell, which must carry the URI of StyleIds.video3.
        shadowOf(grid).performItemClick(2);
        Intent opened = shadowOf(select).getNextStartedActivity();
        assertEquals(PreviewPage.class.getName(), opened.getComponent().getClassName());
        assertEquals(media(StyleIds.video3), opened.getStringExtra("selvideo"));
    }

    private static int centreY(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        // Screen y of the view's vertical centre: a view whose top is at 100 with height 48 gives
        // 124.
        return at[1] + view.getHeight() / 2;
    }

    /**
     * A fixed 360 by 640 dp screen and native graphics give real text measurements, so the layout
     * checks below mean something.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void previewFromTheGridShowsBothButtonWordsWhole() {
        VideoSelect select = Robolectric.buildActivity(VideoSelect.class).setup().get();
        shadowOf((GridView) select.findViewById(ViewIds.videoGrid)).performItemClick(0);
        PreviewPage page = Robolectric.buildActivity(PreviewPage.class, shadowOf(select).getNextStartedActivity()).setup().get();
        String[] words = {"Set For All", "Set For Contact"};
        int[] buttons = {ViewIds.selectButton, ViewIds.contactPickButton};
        for (int i = 0; i < words.length; i++) {
            ArrayList<View> found = new ArrayList<>();
            page.getWindow().getDecorView().findViewsWithText(found, words[i], View.FIND_VIEWS_WITH_TEXT);
            TextView word = (TextView) found.get(0);
            // The text's laid-out height must fit inside the view minus its padding, so no line is
            // cut off.
            assertTrue(words[i], word.getLayout().getHeight() <= word.getHeight() - word.getTotalPaddingTop() - word.getTotalPaddingBottom());
            Rect visible = new Rect();
            word.getGlobalVisibleRect(visible);
            // The visible part must be as tall as the view, so no parent clips the word.
            assertEquals(words[i], word.getHeight(), visible.height());
            // The word's centre must lie within 1 pixel of its button's centre.
            assertEquals(words[i], centreY(page.findViewById(buttons[i])), centreY(word), 1);
        }
    }

    @Test
    public void pickedVideoOpensPreviewOnlyForItsRequest() {
        FakeProvider.install();
        VideoSelect select = Robolectric.buildActivity(VideoSelect.class).setup().get();
        Intent picked = new Intent().setData(Uri.parse("content://media/external/video/media/7"));
        // A result for request code 2 is ignored, so no preview opens; code 1 with no data shows
        // the error toast.
        select.onActivityResult(2, Activity.RESULT_OK, picked);
        assertNull(shadowOf(select).getNextStartedActivity());
        select.onActivityResult(1, Activity.RESULT_OK, null);
        assertEquals("Issue in Video Please Select Another Video", ShadowToast.getTextOfLatestToast());

        select.findViewById(ViewIds.pickVideoButton).performClick();
        // FakeProvider answers the media query with VIDEO_PATH, and that path is what the page
        // passes on to the preview.
        assertEquals(Intent.ACTION_PICK, pick(select, picked.getData()).getAction());
        assertEquals(FakeProvider.VIDEO_PATH, shadowOf(select).getNextStartedActivity().getStringExtra("selvideo"));
        PreviewPage page = preview(FakeProvider.VIDEO_PATH);
        assertEquals(View.VISIBLE, page.findViewById(ViewIds.videoView).getVisibility());
    }

    @Test
    public void previewPlaysVideoOrGifAndSelectStoresItForAllCalls() {
        PreviewPage gif = preview(media(StyleIds.video2));
        // The video2 resource is shown in the image view with the video view gone, while video1 is
        // played by the video view.
        assertEquals(View.VISIBLE, gif.findViewById(ViewIds.imageView).getVisibility());
        assertEquals(View.GONE, gif.findViewById(ViewIds.videoView).getVisibility());

        PreviewPage video = preview(media(StyleIds.video1));
        assertEquals(View.GONE, video.findViewById(ViewIds.imageView).getVisibility());
        assertEquals(media(StyleIds.video1), shadowOf((android.widget.VideoView) video.findViewById(ViewIds.videoView)).getVideoPath());
        video.findViewById(ViewIds.selectButton).performClick();
        // Select writes the media URI under "sel" and then closes the preview.
        assertEquals(media(StyleIds.video1), AppUtils.prefs.getString("sel", null));
        assertTrue(video.isFinishing());
    }

    @Test
    public void contactPickStoresMediaForThatContactInOneSlot() {
        Uri contact = FakeProvider.install();
        PreviewPage first = preview(media(StyleIds.video1));
        first.findViewById(ViewIds.contactPickButton).performClick();
        assertEquals(Intent.ACTION_PICK, pick(first, contact).getAction());
        // Slot 0 holds the contact's number in the digit form the assertion expects, next to the
        // media under "ind0", and the page toasts and finishes.
        assertEquals("9876543210", AppUtils.prefs.getString("pc0", null));
        assertEquals(media(StyleIds.video1), AppUtils.prefs.getString("ind0", null));
        assertEquals("Set For Individual Contact...", ShadowToast.getTextOfLatestToast());
        assertTrue(first.isFinishing());

        PreviewPage second = preview(media(StyleIds.video4));
        second.findViewById(ViewIds.contactPickButton).performClick();
        pick(second, contact);
        // A second pick for the same number overwrites slot 0 instead of adding a slot, so "psize"
        // stays at 1.
        assertEquals(media(StyleIds.video4), AppUtils.prefs.getString("ind0", null));
        assertEquals(1, AppUtils.prefs.getInt("psize", 0));
    }
}
