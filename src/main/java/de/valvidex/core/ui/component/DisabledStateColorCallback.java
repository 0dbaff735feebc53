/*
 * Supplies Lottie with a colour filter that paints the matched layers in the theme's disabled
 * button colour; IDnowLottieImageButton installs it when deactivated.
 */
package de.valvidex.core.ui.component;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import de.valvidex.core.ui.ThemeColors;

import android.graphics.ColorFilter;

import com.airbnb.lottie.value.LottieFrameInfo;
import com.airbnb.lottie.value.SimpleLottieValueCallback;

public class DisabledStateColorCallback implements SimpleLottieValueCallback<ColorFilter> {

  @Override
  public ColorFilter getValue(LottieFrameInfo<ColorFilter> imageAsset) {
    // The theme colour is read again on every call, and SRC_ATOP keeps each layer's own alpha
    // while replacing its colour.
    return new PorterDuffColorFilter(
            ThemeColors.getColor(ThemeColors.ColorKey.BUTTON_DISABLED),
            PorterDuff.Mode.SRC_ATOP
    );
  }
}
