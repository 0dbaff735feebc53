/*
 * A Lottie colour-filter callback that returns null on every frame, so the layers it matches get
 * no filter; IDnowLottieImageButton uses it for the normal, active look.
 */
package de.valvidex.core.ui.component;

import android.graphics.ColorFilter;

import com.airbnb.lottie.value.LottieFrameInfo;
import com.airbnb.lottie.value.SimpleLottieValueCallback;

public class NormalStateColorCallback implements SimpleLottieValueCallback<ColorFilter> {
  @Override
  public ColorFilter getValue(LottieFrameInfo<ColorFilter> imageAsset) {
    return null;
  }
}
