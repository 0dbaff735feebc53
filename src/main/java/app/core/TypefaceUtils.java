/*
 * Builds a typeface whose weight is shifted by the system font weight adjustment, or returns null
 * when there is no adjustment to apply.
 */
package app.core;

import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Build;

import androidx.core.math.MathUtils;

/**
 * Typeface-specific utilities.
 */
public class TypefaceUtils {
  public static Typeface createWeightAdjustedTypeface(
      Configuration config, Typeface oldTypeface) {
    final boolean isOnApi31 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
    // The API check runs first, so fontWeightAdjustment is never read below API 31;
    // Integer.MAX_VALUE and 0 both count as no adjustment.
    final boolean hasCustomFontWeightAdjustment =
        isOnApi31
            && config.fontWeightAdjustment != Integer.MAX_VALUE
            && config.fontWeightAdjustment != 0;

    if (!hasCustomFontWeightAdjustment) {
      return null;
    }

    // Example: weight 400 with adjustment 300 gives 700; weight 700 with adjustment 700 would be
    // 1400 and is clamped to 1000.
    return Typeface.create(
        /* family= */ oldTypeface,
        /* weight= */ MathUtils.clamp(
            oldTypeface.getWeight() + config.fontWeightAdjustment,
            /* minimumValue= */ 1,
            /* maximumValue= */ 1000),
        /* italic= */ oldTypeface.isItalic());
  }
}
