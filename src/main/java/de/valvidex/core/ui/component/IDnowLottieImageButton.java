/*
 * A Lottie image button that switches between a normal look and a disabled look by registering a
 * different colour-filter callback on its normalState layers. activate and deactivate also set the
 * active flag and whether the view is clickable. A ButtonTouchListener receives its touches from
 * construction on.
 */
package de.valvidex.core.ui.component;

import android.content.Context;
import android.util.AttributeSet;

import com.airbnb.lottie.LottieAnimationView;

import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.model.KeyPath;

import shared.ButtonTouchListener;

public class IDnowLottieImageButton extends LottieAnimationView {

  public boolean active;

  public IDnowLottieImageButton(Context context) {
    super(context);
    setOnTouchListener(new ButtonTouchListener(this));
    applyNormalStateFilter();
  }

  public IDnowLottieImageButton(Context context, AttributeSet attrs) {
    super(context, attrs);
    setOnTouchListener(new ButtonTouchListener(this));
    applyNormalStateFilter();
  }

  public void deactivate() {
    active = false;
    setClickable(false);
    // The disabled tint is registered on the same key path and property that
    // applyNormalStateFilter uses.
    addValueCallback(new KeyPath("normalState", "**"), LottieProperty.COLOR_FILTER, new DisabledStateColorCallback());
  }

  public void activate() {
    active = true;
    setClickable(true);
    applyNormalStateFilter();
  }

  public final void applyNormalStateFilter() {

    // NormalStateColorCallback returns a null filter, so the normalState layers are drawn without
    // a colour filter.
    addValueCallback(new KeyPath("normalState", "**"), LottieProperty.COLOR_FILTER, new NormalStateColorCallback());
  }

}
