/*
 * Base for targets that show a loaded resource in an ImageView and keep any Animatable resource
 * running in step with the target's start and stop. Subclasses supply setResource. Every load
 * event goes through setImage, so the remembered animation always belongs to the current resource.
 */
package app.core;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public abstract class ImageDrawableTarget<Z> extends BaseViewTarget<ImageView, Z> {
    public Animatable animatable;

    public ImageDrawableTarget(ImageView imageView) {
        super(imageView);
    }

    /**
     * Failed, started and cleared loads first drop the resource and its animation, then show the
     * given placeholder drawable, which may be null.
     */
    @Override
    public void onLoadFailed(Drawable drawable) {
        setImage(null);
        ((ImageView) this.view).setImageDrawable(drawable);
    }

    @Override
    public void onLoadCleared(Drawable drawable) {
        // Clearing also resets the size tracker and stops a running animation before its reference
        // is dropped.
        sizeTracker.reset();
        Animatable animatable = this.animatable;
        if (animatable != null) {
            animatable.stop();
        }
        setImage(null);
        ((ImageView) this.view).setImageDrawable(drawable);
    }

    @Override
    public void onLoadStarted(Drawable Drawable) {
        setImage(null);
        ((ImageView) this.view).setImageDrawable(Drawable);
    }

    @Override
    public void onResourceReady(Z resource, ResultCallback2<? super Z> transition) {
        setImage(resource);
    }

    public abstract void setResource(Z resource);

    public final void setImage(Z resource) {
        setResource(resource);
        // An Animatable resource is started at once and remembered so onStart and onStop can
        // resume and pause it. Anything else, including null, clears the reference.
        if (resource instanceof Animatable) {
            this.animatable = (Animatable) resource;
            this.animatable.start();
        } else {
            this.animatable = null;
        }
    }

    @Override
    public void onStart() {
        Animatable animatable = this.animatable;
        if (animatable != null) {
            animatable.start();
        }
    }

    @Override
    public void onStop() {
        Animatable animatable = this.animatable;
        if (animatable != null) {
            animatable.stop();
        }
    }
}
