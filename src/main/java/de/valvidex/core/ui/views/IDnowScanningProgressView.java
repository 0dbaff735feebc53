/*
 * A FrameLayout holding one thumb child that slides horizontally between the left and right edges.
 * The first layout starts a leg toward the right, and the end of each leg starts the next leg in
 * the opposite direction. The hasStarted flag ties these steps together: layout sets it, each leg
 * end checks it, and detaching clears it and cancels the running animator.
 */
package de.valvidex.core.ui.views;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.lang.ref.WeakReference;

/**
 * Progress view with a simple animation
 */
public class IDnowScanningProgressView extends FrameLayout {

    public View thumb;
    /**
     * Set on the first layout and cleared on detach, so the loop stops on detach and a later
     * layout after reattaching starts a new sweep.
     */
    public boolean hasStarted = false;
    public ObjectAnimator animator;

    /**
     * 0 matches the left-edge target in animateThumb.
     */
    public static final int DEFAULT_DIRECTION = 0;

    public IDnowScanningProgressView(Context context) {
        super(context);
        initThumb();
    }

    public IDnowScanningProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initThumb();
    }



    /**
     * addView gives the thumb FrameLayout's default layout params, so the cast below finds an
     * object whose width it can change. The width is 80dp from the system density, for example
     * 160px at density 2.
     */
    public final void initThumb() {
        thumb = new View(getContext());
        thumb.setBackgroundColor(Color.BLUE);

        addView(thumb);

        LayoutParams lp = (LayoutParams) thumb.getLayoutParams();
        lp.width = (int) (80 * Resources.getSystem().getDisplayMetrics().density);
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;

        thumb.setLayoutParams(lp);
    }

    /**
     * Direction 1 targets x = parent width − thumb width, and direction 0 targets x = 0, so a
     * 1080px parent with a 160px thumb gives a target of 920. Both widths are read when the leg
     * starts, and the single target value makes the animator start from the thumb's current x.
     */
    public final void animateThumb(final int direction) {
        int translationDistance = getWidth() - thumb.getWidth();


        // Each leg replaces animator, so onDetachedFromWindow cancels only the leg that is
        // currently running.
        animator = ObjectAnimator.ofFloat(thumb, "x", new float[]{translationDistance * direction});
        animator.setDuration(1300);

        animator.addListener(new Animator.AnimatorListener() {
            public WeakReference<IDnowScanningProgressView> ownerRef = new WeakReference<IDnowScanningProgressView>(IDnowScanningProgressView.this);
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

                // Returns when the view has been cleared from the reference or the sweep has been
                // stopped.
                if (ownerRef.get() == null || !hasStarted)
                    return;

                // Flips between 1 and 0 and starts the next leg, so the thumb sweeps back and
                // forth without end. Animator.cancel() also calls onAnimationEnd, so cancelling
                // starts another leg unless hasStarted was cleared first.
                int newDirection = (direction + 1) % 2;

                IDnowScanningProgressView.this.animateThumb(newDirection);

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();

    }

    /**
     * The first leg starts here because the widths used by animateThumb are only known after
     * layout.
     */
    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        if (!hasStarted) {
            hasStarted = true;
            animateThumb(1);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The flag is cleared before cancel() so that the end callback cancel triggers returns
        // without starting another leg.
        hasStarted = false;
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    public void setThumbBackgroundColor(int color) {
        thumb.setBackgroundColor(color);
    }

    public void setThumbBackgroundResource(int resId) {
        thumb.setBackgroundResource(resId);
    }

    /**
     * The width is in pixels and is applied at the next layout, while the running leg keeps the
     * target it computed from the old width.
     */
    public void setThumbWidth(int width) {
        LayoutParams lp = (LayoutParams) thumb.getLayoutParams();
        lp.width = width;
        thumb.setLayoutParams(lp);
    }

}
