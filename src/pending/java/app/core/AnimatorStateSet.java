/*
 * Turns an animator resource into per-property data. For each ObjectAnimator it stores the
 * property's value holders and a timing record (delay, duration, normalized interpolator and
 * repeat settings), both keyed by property name. Loading runs fromTypedArray, then fromResource,
 * then fromAnimators; any load failure yields null. animateProperty later builds a fresh
 * ObjectAnimator for one property on any target from cloned holders plus the stored timing.
 * Equality and hashing use the timings only.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.Property;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

public class AnimatorStateSet {

	/**
	 * Timing per property name; this is the only state that equals and hashCode look at.
	 */
	public final ArrayMapBase<String, AnimatorTiming> timings = new ArrayMapBase<>();

	/**
	 * Value holders per property name; cloneHolders hands out copies instead of these instances.
	 */
	public final ArrayMapBase<String, PropertyValuesHolder[]> propertyValues = new ArrayMapBase<>();

	public static AnimatorStateSet fromTypedArray(Context context, TypedArray typedArray, int i) {
		int resourceId;
		// A missing attribute or a resource id of 0 means no animation, so null is returned
		// without inflating anything.
		if (typedArray.hasValue(i) && (resourceId = typedArray.getResourceId(i, 0)) != 0) {
			return fromResource(context, resourceId);
		}
		return null;
	}

	public static AnimatorStateSet fromResource(Context context, int i) {
		try {
			Animator loadAnimator = AnimatorInflater.loadAnimator(context, i);
			// Only the set's direct children are used; a nested AnimatorSet child is not an
			// ObjectAnimator and makes loading fail.
			if (loadAnimator instanceof AnimatorSet) {
				return fromAnimators(((AnimatorSet) loadAnimator).getChildAnimations());
			}
			// A lone animator is wrapped in a one-element list so both shapes go through
			// fromAnimators.
			if (loadAnimator != null) {
				ArrayList arrayList = new ArrayList();
				arrayList.add(loadAnimator);
				return fromAnimators(arrayList);
			}
			return null;
		} catch (Exception unused) {
			Integer.toHexString(i);
			return null;
		}
	}

	public static AnimatorStateSet fromAnimators(List<Animator> list) {
		AnimatorStateSet animatorStateSet = new AnimatorStateSet();
		int size = list.size();
		for (int i = 0; i < size; i++) {
			Animator animator = list.get(i);
			if (animator instanceof ObjectAnimator) {
				ObjectAnimator objectAnimator = (ObjectAnimator) animator;
				// Property names are map keys, so a later animator for the same property replaces
				// an earlier one's holders and timing.
				String propertyName = objectAnimator.getPropertyName();
				animatorStateSet.propertyValues.put(propertyName, objectAnimator.getValues());
				String propertyName2 = objectAnimator.getPropertyName();
				long startDelay = objectAnimator.getStartDelay();
				long duration = objectAnimator.getDuration();
				TimeInterpolator interpolator = objectAnimator.getInterpolator();
				// Null or AccelerateDecelerate becomes the shared ACCELERATE_DECELERATE constant,
				// Accelerate and Decelerate instances map to their shared constants, and any other
				// interpolator type is kept as is.
				if (!(interpolator instanceof AccelerateDecelerateInterpolator) && interpolator != null) {
					if (interpolator instanceof AccelerateInterpolator) {
						interpolator = AnimationInterpolators.ACCELERATE;
					} else if (interpolator instanceof DecelerateInterpolator) {
						interpolator = AnimationInterpolators.DECELERATE;
					}
				} else {
					interpolator = AnimationInterpolators.ACCELERATE_DECELERATE;
				}
				AnimatorTiming timing = new AnimatorTiming(startDelay, duration, interpolator);
				// Repeat count and mode are copied separately because the timing constructor takes
				// only delay, duration and interpolator.
				timing.repeatCount = objectAnimator.getRepeatCount();
				timing.repeatMode = objectAnimator.getRepeatMode();
				animatorStateSet.timings.put(propertyName2, timing);
			} else {
				throw new IllegalArgumentException("Animator must be an ObjectAnimator: " + animator);
			}
		}
		return animatorStateSet;
	}

	public <T> ObjectAnimator animateProperty(String str, T t2, Property<T, ?> property) {
		// Throws IllegalArgumentException if the name has no holders or no timing. Cloned holders
		// keep the stored ones untouched, so the set can produce animators for many targets.
		ObjectAnimator ofPropertyValuesHolder = ObjectAnimator.ofPropertyValuesHolder(t2, cloneHolders(str));
		ofPropertyValuesHolder.setProperty(property);
		getState(str).apply(ofPropertyValuesHolder);
		return ofPropertyValuesHolder;
	}

	public PropertyValuesHolder[] cloneHolders(String str) {
		if (hasHolders(str)) {
			PropertyValuesHolder[] orDefault = this.propertyValues.getOrDefault(str, null);
			// Copies each holder into a new array of the same length; an empty stored array gives
			// an empty result.
			PropertyValuesHolder[] propertyValuesHolderArr = new PropertyValuesHolder[orDefault.length];
			for (int i = 0; i < orDefault.length; i++) {
				propertyValuesHolderArr[i] = orDefault[i].clone();
			}
			return propertyValuesHolderArr;
		}
		// An unknown name throws; callers can test hasHolders first.
		throw new IllegalArgumentException();
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof AnimatorStateSet)) {
			return false;
		}
		// Holders are ignored, so two sets with equal timings compare equal even if their animated
		// values differ.
		return this.timings.equals(((AnimatorStateSet) obj).timings);
	}

	public AnimatorTiming getState(String str) {
		// An unknown name throws instead of returning null, so callers of getState never get a
		// missing timing.
		if (this.timings.getOrDefault(str, null) != null) {
			return this.timings.getOrDefault(str, null);
		}
		throw new IllegalArgumentException();
	}

	public boolean hasHolders(String str) {
		return this.propertyValues.getOrDefault(str, null) != null;
	}

	@Override
	public int hashCode() {
		return this.timings.hashCode();
	}

	@Override
	public String toString() {
		// Output is the class name, the identity hash in hex and the timings map, followed by a
		// closing brace and newline.
		StringBuilder builder = StringBuilders.newBuilder('\n');
		builder.append(AnimatorStateSet.class.getName());
		builder.append('{');
		builder.append(Integer.toHexString(System.identityHashCode(this)));
		builder.append(" timings: ");
		builder.append(this.timings);
		builder.append("}\n");
		return builder.toString();
	}
}
