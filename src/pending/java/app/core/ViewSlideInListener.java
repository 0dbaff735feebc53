/*
 * When the animation it listens to ends, starts a follow-up animation that returns the view to
 * zero translation and full opacity over the platform's long animation time.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Application;
import android.view.View;

public class ViewSlideInListener extends AnimatorListenerAdapter {

    public final View view;

    public final Application application;

    public ViewSlideInListener(SlideHost res, View view, Application application) {
        super();
        this.view = view;
        this.application = application;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // setListener(null) removes any listener that an earlier view.animate() call left on the
        // view's reusable animator, so no listener fires when this follow-up ends.
        view.animate().translationX(0).translationY(0).alpha(1)
            .setDuration(application.getResources().getInteger(android.R.integer.config_longAnimTime))
            .setListener(null);
    }
}
