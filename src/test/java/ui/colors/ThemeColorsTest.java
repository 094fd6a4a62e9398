/*
 * Checks ui.colors.ThemeColors against AppTheme in Robolectric: attribute lookups for colours and
 * colour state lists with and without a fallback, how resource references and inline values are
 * treated, and the alpha, lightness and blending helpers. Expected colours are the theme's own
 * values or worked from the inputs.
 */
package ui.colors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.ContextThemeWrapper;
import android.view.View;
import obrofen.master.fullscreenvideoringtone.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ThemeColorsTest {
  /**
   * The primary and accent colours that AppTheme is expected to define.
   */
  private static final int PRIMARY = 0xFF3F51B5;
  private static final int ACCENT = 0xFFFF4081;
  private static final int PRIMARY_ATTR = androidx.appcompat.R.attr.colorPrimary;
  private static final int ACCENT_ATTR = androidx.appcompat.R.attr.colorAccent;
  // Not set by the theme.
  private static final int MISSING_ATTR = com.google.android.material.R.attr.chipBackgroundColor;

  /**
   * JUnit makes a new test instance for each test, so the applyStyle call in one test never
   * changes another test's theme.
   */
  private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);

  @Test
  public void resolvesThemeColorsOrFallsBackToDefault() {
    assertEquals(PRIMARY, ThemeColors.resolveColorOrDefault(context, PRIMARY_ATTR, Color.RED));
    assertEquals(Color.RED, ThemeColors.resolveColorOrDefault(context, MISSING_ATTR, Color.RED));
    assertEquals(ACCENT, ThemeColors.resolveColorByName(context, ACCENT_ATTR, "colorAccent"));
    View view = new View(context);
    assertEquals(ACCENT, ThemeColors.resolveViewColor(view, ACCENT_ATTR));
    assertEquals(PRIMARY, ThemeColors.resolveViewColorOrDefault(view, PRIMARY_ATTR, Color.RED));
    assertEquals(Color.RED, ThemeColors.resolveViewColorOrDefault(view, MISSING_ATTR, Color.RED));
  }

  @Test
  public void resolvesColorStateListsOrFallsBackToDefault() {
    ColorStateList fallback = ColorStateList.valueOf(Color.RED);
    assertEquals(PRIMARY, ThemeColors.resolveColorStateList(context, PRIMARY_ATTR).getDefaultColor());
    assertEquals(ACCENT, ThemeColors.resolveColorStateListOrDefault(context, ACCENT_ATTR, fallback).getDefaultColor());
    // The fallback is returned as the same object, not a copy of it.
    assertSame(fallback, ThemeColors.resolveColorStateListOrDefault(context, MISSING_ATTR, fallback));
    // With no fallback a missing attribute gives null.
    assertNull(ThemeColors.resolveColorStateList(context, MISSING_ATTR));
  }

  @Test
  public void resourceReferenceWinsOverInlineData() {
    // The theme's text colour is a selector resource, whose inline data is no colour.
    int selectorAttr = android.R.attr.textColorSecondary;
    // A selector resource yields a stateful list rather than a single colour taken from the inline
    // data.
    assertTrue(ThemeColors.resolveColorStateList(context, selectorAttr).isStateful());
    // The null fallback is never used, because the attribute resolves.
    assertTrue(ThemeColors.resolveColorStateListOrDefault(context, selectorAttr, null).isStateful());
  }

  @Test
  public void inlineColorIsUsedAsIsButInlineZeroGivesNoList() {
    // Applying the style with force set to true puts an inline colour for insetForeground into the
    // theme.
    context.getTheme().applyStyle(com.google.android.material.R.style.Widget_Design_ScrimInsetsFrameLayout, true);
    int inlineAttr = com.google.android.material.R.attr.insetForeground;
    assertEquals(0x44000000, ThemeColors.resolveColorOrDefault(context, inlineAttr, Color.RED));
    assertEquals(0x44000000, ThemeColors.resolveColorStateList(context, inlineAttr).getDefaultColor());
    // The theme's windowActionBar is an inline false, whose data is 0.
    assertNull(ThemeColors.resolveColorStateList(context, androidx.appcompat.R.attr.windowActionBar));
  }

  @Test
  public void withAlphaScalesTheExistingAlpha() {
    assertEquals(0x80123456, ThemeColors.withAlpha(0x80123456, 255));
    // The existing alpha 0x80 (128) is scaled by 128/255, which gives 64.25, kept as 0x40.
    assertEquals(0x40123456, ThemeColors.withAlpha(0x80123456, 128));
  }

  @Test
  public void isColorLightAboveHalfLuminanceOnly() {
    assertTrue(ThemeColors.isColorLight(Color.WHITE));
    assertFalse(ThemeColors.isColorLight(Color.GRAY));
    // Transparent black is not counted as light.
    assertFalse(ThemeColors.isColorLight(Color.TRANSPARENT));
  }

  @Test
  public void compositeAndBlendDrawTheSecondColourOverTheFirst() {
    // Blue at alpha 128 over red: red becomes 255×(1−128/255) = 127 (0x7F) and blue 255×128/255 =
    // 128 (0x80).
    assertEquals(0xFF7F0080, ThemeColors.compositeColors(Color.RED, 0x800000FF));
    // to's alpha 200 scaled by 0.5 gives 100.
    assertEquals(0xFF646464, ThemeColors.blendColors(Color.BLACK, 0xC8FFFFFF, 0.5f));
    // The expected value lies between the primary and accent colours in each channel.
    assertEquals(0xFF9F489A, ThemeColors.blendViewColors(new View(context), PRIMARY_ATTR, ACCENT_ATTR, 0.5f));
  }
}
