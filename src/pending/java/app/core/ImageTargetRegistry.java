package app.core;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * A registry of image load targets, keyed by a string.
 */
public class ImageTargetRegistry {

    /**
     * The pending requests.
     *
     * <p>Contains the set of registered targets for a given key.
     */
    public final Map<String, Set<SizedTarget>> pending = new HashMap<>();

    /**
     * The image manager used to load images.
     */
    public final ImageManager imageManager;

    /**
     * Create a new image target registry
     *
     * @param imageManager the image manager to use
     */
    public ImageTargetRegistry(ImageManager imageManager) {
        this.imageManager = imageManager;
    }




    /**
     * A load target that shows the loaded drawable in an image view.
     */
    public abstract static class ImageLoadTarget extends SizedTarget {

        /**
         * The underlying image view; may be {@code null}.
         */
        public ImageView imageView;

        @Override
        public void onLoadFailed(final Drawable errorDrawable) {
            if (imageView != null) {
                imageView.setImageDrawable(errorDrawable);
            }
            new Exception("Image loading failed!");
            // This failure path works only for InAppImageTarget. Any other subclass fails the cast
            // after the error drawable is shown.
            InAppImageTarget target = (InAppImageTarget) this;
            if (target.layoutListener != null) {
                // The layout listener is removed before the display's timers are cancelled and its
                // message and callbacks are cleared.
                target.bindingWrapper.getRootView().getViewTreeObserver().removeGlobalOnLayoutListener(target.layoutListener);
            }
            target.display.cancelTimers();
            InAppDisplay display = target.display;
            display.currentMessage = null;
            display.callbacks = null;
        }

        @Override
        public void onResourceReady(final Object resource, TransitionEffect transition) {
            Drawable drawable = (Drawable) resource;
            if (imageView != null) {
                imageView.setImageDrawable(drawable);
            }
            // Success and clearing both end in onImageReady. A failed load does not.
            onImageReady();
        }

        @Override
        public void onLoadCleared(Drawable placeholder) {
            if (imageView != null) {
                imageView.setImageDrawable(placeholder);
            }
            onImageReady();
        }

        /**
         * Called when the image has been loaded or cleared.
         */
        public abstract void onImageReady();
    }

    /**
     * Inner class, so register() writes to the enclosing registry's pending map.
     */
    public class PendingRequest {
        public final ImageRequest<Drawable> request;
        public ImageLoadTarget target;
        public String key;

        public PendingRequest(ImageRequest<Drawable> request) {
            this.request = request;
        }

        /**
         * Registers the target of this request under its key.
         */
        public final void register() {
            // A missing target or an empty or null key registers nothing.
            if (target != null && !TextUtils.isEmpty(key)) {
                // Locks on the map itself. Other code touching pending should lock the same
                // object.
                synchronized (pending) {
                    Set<SizedTarget> targets;
                    if (pending.containsKey(key)) {
                        targets = pending.get(key);
                    } else {
                        targets = new HashSet<>();
                        pending.put(key, targets);
                    }
                    // Registering the same target again leaves the set unchanged.
                    if (!targets.contains(target)) {
                        targets.add(target);
                    }
                }
            }
        }

    }
}
