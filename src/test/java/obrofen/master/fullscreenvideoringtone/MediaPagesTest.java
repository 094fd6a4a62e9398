package obrofen.master.fullscreenvideoringtone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.GridView;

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
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MediaPagesTest {
    private static String media(int rawId) {
        return "android.resource://" + RuntimeEnvironment.getApplication().getPackageName() + "/" + rawId;
    }

    private static PreviewPage preview(String media) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreviewPage.class).putExtra("selvideo", media);
        return Robolectric.buildActivity(PreviewPage.class, intent).setup().get();
    }

    private static Intent pick(Activity activity, Uri picked) {
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().setData(picked));
        return request;
    }

    @Test
    public void gridListsBundledMediaStartsListenerAndOpensPreview() {
        VideoSelect select = Robolectric.buildActivity(VideoSelect.class).setup().get();
        assertEquals(ServiceAllOn.class.getName(), shadowOf(select).getNextStartedService().getComponent().getClassName());
        GridView grid = select.findViewById(ViewIds.videoGrid);
        assertEquals(6, grid.getAdapter().getCount());

        shadowOf(grid).performItemClick(2);
        Intent opened = shadowOf(select).getNextStartedActivity();
        assertEquals(PreviewPage.class.getName(), opened.getComponent().getClassName());
        assertEquals(media(StyleIds.video3), opened.getStringExtra("selvideo"));
    }

    @Test
    public void pickedVideoOpensPreviewOnlyForItsRequest() {
        FakeProvider.install();
        VideoSelect select = Robolectric.buildActivity(VideoSelect.class).setup().get();
        Intent picked = new Intent().setData(Uri.parse("content://media/external/video/media/7"));
        select.onActivityResult(2, Activity.RESULT_OK, picked);
        assertNull(shadowOf(select).getNextStartedActivity());
        select.onActivityResult(1, Activity.RESULT_OK, null);
        assertEquals("Issue in Video Please Select Another Video", ShadowToast.getTextOfLatestToast());

        select.findViewById(ViewIds.pickVideoButton).performClick();
        assertEquals(Intent.ACTION_PICK, pick(select, picked.getData()).getAction());
        assertEquals(FakeProvider.VIDEO_PATH, shadowOf(select).getNextStartedActivity().getStringExtra("selvideo"));
        PreviewPage page = preview(FakeProvider.VIDEO_PATH);
        assertEquals(View.VISIBLE, page.findViewById(ViewIds.videoView).getVisibility());
    }

    @Test
    public void previewPlaysVideoOrGifAndSelectStoresItForAllCalls() {
        PreviewPage gif = preview(media(StyleIds.video2));
        assertEquals(View.VISIBLE, gif.findViewById(ViewIds.imageView).getVisibility());
        assertEquals(View.GONE, gif.findViewById(ViewIds.videoView).getVisibility());

        PreviewPage video = preview(media(StyleIds.video1));
        assertEquals(View.GONE, video.findViewById(ViewIds.imageView).getVisibility());
        assertEquals(media(StyleIds.video1), shadowOf((android.widget.VideoView) video.findViewById(ViewIds.videoView)).getVideoPath());
        video.findViewById(ViewIds.selectButton).performClick();
        assertEquals(media(StyleIds.video1), AppUtils.prefs.getString("sel", null));
        assertTrue(video.isFinishing());
    }

    @Test
    public void contactPickStoresMediaForThatContactInOneSlot() {
        Uri contact = FakeProvider.install();
        PreviewPage first = preview(media(StyleIds.video1));
        first.findViewById(ViewIds.contactPickButton).performClick();
        assertEquals(Intent.ACTION_PICK, pick(first, contact).getAction());
        assertEquals("9876543210", AppUtils.prefs.getString("pc0", null));
        assertEquals(media(StyleIds.video1), AppUtils.prefs.getString("ind0", null));
        assertEquals("Set For Individual Contact...", ShadowToast.getTextOfLatestToast());
        assertTrue(first.isFinishing());

        PreviewPage second = preview(media(StyleIds.video4));
        second.findViewById(ViewIds.contactPickButton).performClick();
        pick(second, contact);
        assertEquals(media(StyleIds.video4), AppUtils.prefs.getString("ind0", null));
        assertEquals(1, AppUtils.prefs.getInt("psize", 0));
    }
}
