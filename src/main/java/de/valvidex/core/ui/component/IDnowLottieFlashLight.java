/*
 * A Lottie view that works as a flashlight toggle. It starts in the off state, and its clicks go
 * to a FlashLightClickListener, which flips it. turnOn and turnOff record the state in
 * flashLightOn, change the colour callback on the disabledState layers, and set the matching
 * accessibility description. flashLightListener is only stored here, and the click listener is
 * what reads it.
 */
package de.valvidex.core.ui.component;

import android.content.Context;
import android.util.AttributeSet;

import com.airbnb.lottie.LottieAnimationView;

import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.value.LottieValueCallback;

import app.core.NameOverrides;

public class IDnowLottieFlashLight extends LottieAnimationView {
  public boolean flashLightOn;
  public OnFlashLightClickListener flashLightListener;

  public IDnowLottieFlashLight(Context context) {
    super(context);
    // Calling turnOff in each constructor makes the off description and the cleared colour
    // callback the starting state.
    turnOff();
    setOnClickListener(new FlashLightClickListener(this));
  }

  public IDnowLottieFlashLight(Context context, AttributeSet attrs) {
    super(context, attrs);
    turnOff();
    setOnClickListener(new FlashLightClickListener(this));
  }

  public void turnOn() {
    flashLightOn = true;
    // While the light is on, the disabledState layers get a fixed colour value of 0. turnOff
    // passes a null callback for the same key path and property instead.
    addValueCallback(new KeyPath("disabledState", "**"), LottieProperty.COLOR, new LottieValueCallback<>(0));
    setClickable(true);
    setContentDescription(NameOverrides.shortName("idnow.platform.label.flashlight.on"));
  }

  public void turnOff() {
    flashLightOn = false;
    addValueCallback(new KeyPath("disabledState", "**"), LottieProperty.COLOR, (LottieValueCallback<Integer>) null);
    setClickable(true);
    setContentDescription(NameOverrides.shortName("idnow.platform.label.flashlight.off"));
  }

  /**
   * The listener is only stored here, and FlashLightClickListener casts it to
   * app.core.FlashlightClickListener on every click.
   */
  public void setFlashLightOnClick(OnFlashLightClickListener listener) {
    this.flashLightListener = listener;
  }

  // For callbacks
  public interface OnFlashLightClickListener {

  }
}
