/*
 * Toggles an IDnowLottieFlashLight on each click, tints its whole animation white, and then passes
 * the new on or off state to the hosting IDnowActivity. The activity update requires the
 * flashlight's flashLightListener to have been set, through setFlashLightOnClick, to an
 * app.core.FlashlightClickListener whose fragment is attached to an IDnowActivity.
 */
package de.valvidex.core.ui.component;

import android.view.View;

import de.valvidex.core.ui.IDnowActivity;

import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.SimpleColorFilter;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.value.LottieValueCallback;

import app.core.FlashlightClickListener;

public class FlashLightClickListener implements View.OnClickListener {
  public final IDnowLottieFlashLight flashLight;

  public FlashLightClickListener(IDnowLottieFlashLight flashLight) {
    this.flashLight = flashLight;
  }

  @Override
  public void onClick(View view) {
    // The field is read before the toggle, and turnOn or turnOff flips it, so the value sent to
    // the activity below is the new state.
    if (flashLight.flashLightOn) {
      flashLight.turnOff();
    } else {
      flashLight.turnOn();
    }
    // Update animation
    SimpleColorFilter colorFilter = new SimpleColorFilter(0xffffffff);
    // The key path "**" matches every layer, so the white filter covers the whole animation
    // whether the light is on or off.
    flashLight.addValueCallback(
            new KeyPath("**"),
            LottieProperty.COLOR_FILTER,
            new LottieValueCallback<>(
                    colorFilter
            )
    );


    // Inform the activity of the flashlight state
    FlashlightClickListener handler = (FlashlightClickListener) flashLight.flashLightListener;
    ((IDnowActivity) handler.fragment.getActivity()).setFlashLightOn(handler.fragment.flashlight.flashLightOn);
  }
}
