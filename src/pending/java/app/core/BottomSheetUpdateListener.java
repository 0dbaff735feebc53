/*
 * Passes each frame value of an animation to the bottom sheet behavior's slide callback, so
 * whoever listens on the sheet sees the animated offset on every frame.
 */
package app.core;

import android.animation.ValueAnimator;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class BottomSheetUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final BottomSheetBehavior behavior;

    public BottomSheetUpdateListener(BottomSheetBehavior bottomSheetBehavior) {
        this.behavior = bottomSheetBehavior;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animator must produce Float values, or this cast throws.
        float floatValue = (Float) valueAnimator.getAnimatedValue();
        BottomSheetCallbackHolder bottomSheetCallbackHolder = this.behavior.h;
        // When no callback is registered, the frame is ignored.
        if (bottomSheetCallbackHolder != null) {
            bottomSheetCallbackHolder.onSlide(floatValue);
        }
    }
}
