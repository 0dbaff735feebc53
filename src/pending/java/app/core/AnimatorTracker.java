/*
 * Keeps the host's list of running animators current by adding each animator when it starts and
 * removing it when it ends.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class AnimatorTracker extends AnimatorListenerAdapter {
    public final TransitionHost host;
    public final RunningAnimatorMap animators;

    public AnimatorTracker(TransitionHost host, RunningAnimatorMap animators) {
        this.host = host;
        this.animators = animators;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Also drops the ended animator from the running-animator map passed in at construction.
        this.animators.remove(animation);
        this.host.currentAnimators.remove(animation);
    }

    @Override
    public void onAnimationStart(Animator animation) {
        this.host.currentAnimators.add(animation);
    }
}
