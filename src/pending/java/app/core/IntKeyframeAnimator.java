/*
 * Animates integer values between keyframes, returning each value boxed as an Integer. A value
 * callback, when set and returning non-null, overrides the computed value; otherwise start and end
 * are blended as colors.
 */
package app.core;

import java.util.List;

public class IntKeyframeAnimator extends KeyframeAnimator {
    public IntKeyframeAnimator(List keyframes) {
        super(keyframes);
    }

    @Override
    public Object getValue(Keyframe keyframe, float linearKeyframeProgress) {
        return Integer.valueOf(interpolateInt(keyframe, linearKeyframeProgress));
    }

    public int interpolateInt(Keyframe<Integer> keyframe, float progress) {
        // Both ends are required even when a callback is set, since the callback receives them
        // unboxed.
        if (keyframe.startValue == null || keyframe.endValue == null) {
            throw new IllegalStateException("Missing values for keyframe.");
        } else if (this.valueCallback != null) {
            Integer valueInt = (Integer) this.valueCallback.resolve(keyframe.startFrame, keyframe.endFrame, keyframe.startValue.intValue(), keyframe.endValue.intValue(), progress, getLinearProgress(), this.progress);
            if (valueInt != null) {
                return valueInt.intValue();
            }
        }
        int startInt = keyframe.startValue.intValue();
        // Progress is clamped, so an overshoot such as 1.2 is treated as 1.0.
        return ColorThreeInput.interpolateColor(MathUtils.clamp(progress, 0.0f, 1.0f), startInt, keyframe.endValue.intValue());
    }
}
