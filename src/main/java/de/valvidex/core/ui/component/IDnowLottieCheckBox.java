package de.valvidex.core.ui.component;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Checkbox drawn by a Lottie animation that toggles on click. Checking reports to the listener
 * when the animation ends; unchecking reports at once.
 */
public class IDnowLottieCheckBox extends LottieAnimationView implements Checkable, Animator.AnimatorListener {
  public boolean checked;
  public OnCheckedChangeListener checkListener;

  public IDnowLottieCheckBox(Context context) {
    super(context);
    initialize();
  }

  public IDnowLottieCheckBox(Context context, AttributeSet attrs) {
    super(context, attrs);
    initialize();
  }

  @Override
  public boolean isChecked() {
    return checked;
  }

  public final void initialize() {
    setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        toggle();
      }
    });
    setRepeatCount(0);
    // Double speed halves the check animation's play time, so the delayed callback on checking
    // arrives sooner.
    setSpeed(2.0f);

    // Add animator listener
    addAnimatorListener(this);
  }

  @Override
  public void onAnimationStart(Animator animation) {

  }

  /**
   * This reads the field when the check animation ends; unchecking cancels a running animation, so
   * this reports only a check.
   */
  @Override
  public void onAnimationEnd(Animator animation) {
    // Call the listener
    if (checkListener != null) {
      checkListener.onCheckedChanged(this, checked);
    }
  }

  @Override
  public void onAnimationCancel(Animator animation) {

  }

  @Override
  public void onAnimationRepeat(Animator animation) {

  }

  @Override
  public void setChecked(boolean checked) {
    this.checked = checked;

    if (this.checked) {
      playAnimation();
    } else {
      // Unchecking stops a running check animation and jumps back to the start without animating,
      // so the listener is called here rather than from onAnimationEnd (a cancel notifies only
      // onAnimationCancel).
      cancelAnimation();
      setProgress(0f);
      // Call the listener
      if (checkListener != null) {
        checkListener.onCheckedChanged(this, checked);
      }
    }
  }

  public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
    this.checkListener = listener;
  }

  @Override
  public void toggle() {
    // Update the state
    setChecked(!this.checked);
  }

  // For callbacks
  public interface OnCheckedChangeListener {
    /**
     * Called when the checked state of the check box has changed.
     *
     * @param buttonView The check box whose state has changed.
     * @param isChecked  The new checked state of buttonView.
     */
    void onCheckedChanged(IDnowLottieCheckBox buttonView, boolean isChecked);
  }
}
