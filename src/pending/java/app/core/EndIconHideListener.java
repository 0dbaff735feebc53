/*
 * Animator listener that hides the text input layout's end icon only after an animation has
 * finished running.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class EndIconHideListener extends AnimatorListenerAdapter {
  public final com.google.android.material.textfield.ClearTextEndIconDelegate layout;

  public EndIconHideListener(com.google.android.material.textfield.ClearTextEndIconDelegate layout) {
    super();
    this.layout = layout;
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    layout.textInputLayout.setEndIconVisible(false);
  }
}
