package de.valvidex.core.ui.component;

import shared.CallbackInfo;
import shared.SimpleValueCallback;

public class NormalStateColorCallback implements SimpleValueCallback {
  @Override
  public Object transform(CallbackInfo imageAsset) {
    // Returns null for every frame, so no filter value is supplied.
    return null;
  }
}
