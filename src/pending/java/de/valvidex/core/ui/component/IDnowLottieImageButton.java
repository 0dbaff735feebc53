package de.valvidex.core.ui.component;

import android.content.Context;
import android.util.AttributeSet;

import com.airbnb.lottie.LottieAnimationView;

import shared.AnimationKeyPath;
import shared.AnimationProperty;
import shared.ButtonTouchListener;
import shared.ViewValueCallback;

/**
 * Lottie button whose touch feedback is handled by ButtonTouchListener. The active flag and
 * clickability always change together.
 */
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
    // The disabled look is a filter over every normalState layer, replaced by the normal filter in
    // activate.
    e.a(new AnimationKeyPath("normalState", "**"), AnimationProperty.COLOR_FILTER, new ViewValueCallback(
            this,
            new DisabledStateColorCallback()
    ));
  }

  public void activate() {
    active = true;
    setClickable(true);
    // This replaces the disabled filter set in deactivate.
    applyNormalStateFilter();
  }

  public final void applyNormalStateFilter() {

    e.a(new AnimationKeyPath("normalState", "**"), AnimationProperty.COLOR_FILTER, new ViewValueCallback(
            this,
            new NormalStateColorCallback()
    ));
  }

}
