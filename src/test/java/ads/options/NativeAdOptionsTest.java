/*
 * Checks NativeAdOptions.Builder. The first test builds with no setters and asserts the listed
 * defaults. The second sets all six options, builds, changes two options on the same builder, and
 * builds again. The first instance must keep every earlier value. The second carries the two new
 * ones, so build must take a snapshot of the builder.
 */
package ads.options;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.ads.VideoOptions;
import org.junit.Test;

public class NativeAdOptionsTest {
  @Test
  public void builderDefaults() {
    NativeAdOptions options = new NativeAdOptions.Builder().build();
    assertEquals(1, options.getAdChoicesPlacement());
    assertEquals(0, options.getMediaAspectRatio());
    assertFalse(options.getStartMuted());
    assertFalse(options.getRequestMultipleImages());
    assertFalse(options.getCustomControlsRequested());
    assertNull(options.getVideoOptions());
  }

  @Test
  public void builtInstanceKeepsItsValuesWhenTheBuilderChangesLater() {
    VideoOptions video = new VideoOptions();
    NativeAdOptions.Builder builder = new NativeAdOptions.Builder().setStartMuted(true)
        .setMediaAspectRatio(2).setRequestMultipleImages(true).setAdChoicesPlacement(3)
        .setVideoOptions(video).setCustomControlsRequested(true);
    NativeAdOptions first = builder.build();
    NativeAdOptions second = builder.setAdChoicesPlacement(0).setStartMuted(false).build();
    assertTrue(first.getStartMuted());
    assertEquals(2, first.getMediaAspectRatio());
    assertTrue(first.getRequestMultipleImages());
    assertEquals(3, first.getAdChoicesPlacement());
    // assertSame shows the VideoOptions object itself is kept, not a copy.
    assertSame(video, first.getVideoOptions());
    assertTrue(first.getCustomControlsRequested());
    assertEquals(0, second.getAdChoicesPlacement());
    assertFalse(second.getStartMuted());
  }
}
