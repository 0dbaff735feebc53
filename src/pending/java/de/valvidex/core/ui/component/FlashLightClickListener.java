package de.valvidex.core.ui.component;

import android.view.View;

import de.valvidex.core.ui.IDnowActivity;

import shared.AnimationKeyPath;
import shared.AnimationProperty;
import shared.ColorFilterCallback;
import shared.FlashLightClickHandler;
import shared.ViewValueCallback;

/**
 * Flips the flashlight icon and passes the new state on to the hosting activity.
 */
public class FlashLightClickListener implements View.OnClickListener {
  public final IDnowLottieFlashLight flashLight;

  public FlashLightClickListener(IDnowLottieFlashLight flashLight) {
    this.flashLight = flashLight;
  }

  @Override
  public void onClick(View view) {
    // The state is flipped first, so the value sent to the activity below is the new one.
    if (flashLight.flashLightOn) {
      flashLight.turnOff();
    } else {
      flashLight.turnOn();
    }
    // Update animation
    ColorFilterCallback colorFilter = new ColorFilterCallback(0xffffffff);
    // 0xffffffff is opaque white in ARGB, and the "**" path applies it to every layer on each
    // click.
    flashLight.e.a(
            new AnimationKeyPath("**"),
            AnimationProperty.COLOR_FILTER,
            new ViewValueCallback(
                    flashLight,
                    colorFilter
            )
    );


    // Inform the activity of the flashlight state
    FlashLightClickHandler handler = (FlashLightClickHandler) flashLight.flashLightListener;
    ((IDnowActivity) handler.fragment.getActivity()).setFlashLightOn(handler.fragment.flashLightView.flashLightOn);
  }
}
