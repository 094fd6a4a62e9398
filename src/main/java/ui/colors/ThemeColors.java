/*
 * Turns theme attributes into colors or color state lists and mixes colors. Each resolver asks
 * MaterialAttributes for the attribute's TypedValue. It then reads the referenced color resource
 * when resourceId is non-zero, or else the literal color in data. Methods ending in OrDefault fall
 * back when the attribute is absent, while resolveColorByName and the View methods without
 * OrDefault go through resolveTypedValueOrThrow instead.
 */
package ui.colors;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import com.google.android.material.resources.MaterialAttributes;

public abstract class ThemeColors {

  public static int withAlpha(int color, int alpha) {
    int originalAlpha = Color.alpha(color);
    // Scales the existing alpha rather than replacing it: alpha 200 with 128 gives 200*128/255 =
    // 100.
    return androidx.core.graphics.ColorUtils.setAlphaComponent(color, originalAlpha * alpha / 255);
  }

  public static int resolveColorOrDefault(
      Context context, int attributeResId, int defaultColor) {
    TypedValue colorValue = MaterialAttributes.resolve(context, attributeResId);
    return colorValue != null ? resolveColorValue(context, colorValue) : defaultColor;
  }

  public static int resolveColorByName(
      Context context, int attributeResId, String colorName) {
    return resolveColorValue(context, MaterialAttributes.resolveTypedValueOrThrow(context, attributeResId, colorName));
  }
  public static int resolveViewColor(View view, int attributeResId) {
    return resolveColorValue(view.getContext(), MaterialAttributes.resolveTypedValueOrThrow(view, attributeResId));
  }
  public static int resolveViewColorOrDefault(
      View view, int attributeResId, int defaultColor) {
    return resolveColorOrDefault(view.getContext(), attributeResId, defaultColor);
  }

  public static android.content.res.ColorStateList resolveColorStateListOrDefault(
      Context context,
      int attributeResId,
      android.content.res.ColorStateList defaultColorStateList) {
    TypedValue colorValue = MaterialAttributes.resolve(context, attributeResId);
    android.content.res.ColorStateList resolved =
        colorValue != null ? resolveColorStateListValue(context, colorValue) : null;
    return resolved != null ? resolved : defaultColorStateList;
  }
  public static android.content.res.ColorStateList resolveColorStateList(
      Context context, int attributeResId) {
    TypedValue typedValue = MaterialAttributes.resolve(context, attributeResId);
    // Null when the attribute is missing; the final return also gives null for a literal color of
    // 0, since data 0 is taken as no value.
    if (typedValue == null) {
      return null;
    }
    if (typedValue.resourceId != 0) {
      return androidx.core.content.ContextCompat.getColorStateList(context, typedValue.resourceId);
    } else if (typedValue.data != 0) {
      return android.content.res.ColorStateList.valueOf(typedValue.data);
    }
    return null;
  }

  public static boolean isColorLight(int color) {
    // Transparent is never light. White has luminance 1.0 and counts as light, while mid grey
    // 0x808080 is about 0.22 and does not.
    return color != Color.TRANSPARENT && androidx.core.graphics.ColorUtils.calculateLuminance(color) > 0.5d;
  }

  public static int compositeColors(int foreground, int background) {
    // ColorUtils takes the top color first, so this paints the second argument over the first;
    // blendColors relies on that to lay to over from.
    return androidx.core.graphics.ColorUtils.compositeColors(background, foreground);
  }
  public static int blendColors(
      int from, int to, float to_alpha) {
    // The alpha of to is scaled by to_alpha: alpha 255 with 0.25 rounds to 64.
    return compositeColors(from, androidx.core.graphics.ColorUtils.setAlphaComponent(to, Math.round(Color.alpha(to) * to_alpha)));
  }

  public static int blendViewColors(
      View view,
      int backgroundAttributeResId,
      int foregroundAttributeResId,
      float to_alpha) {
    int background = resolveViewColor(view, backgroundAttributeResId);
    int foreground = resolveViewColor(view, foregroundAttributeResId);
    // The foreground attribute is laid over the background one, and either attribute missing
    // throws.
    return blendColors(background, foreground, to_alpha);
  }
  private static int resolveColorValue(Context context, TypedValue colorValue) {
    return colorValue.resourceId != 0
        ? androidx.core.content.ContextCompat.getColor(context, colorValue.resourceId)
        : colorValue.data;
  }

  private static android.content.res.ColorStateList resolveColorStateListValue(
      Context context, TypedValue colorValue) {
    return colorValue.resourceId != 0
        ? androidx.core.content.ContextCompat.getColorStateList(context, colorValue.resourceId)
        : android.content.res.ColorStateList.valueOf(colorValue.data);
  }
}
