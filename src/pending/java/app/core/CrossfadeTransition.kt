/*
 * Shows an image load result on its target, cross-fading from the current drawable to the new one
 * when the view is visible and the result did not come from the memory cache. A CrossfadeDrawable
 * wraps both drawables and reaches the target through onSuccess or onError, while the coroutine
 * suspends until a listener sees the animation end. Cancellation or any error stops the animation
 * before being rethrown.
 */
package app.core

import android.graphics.drawable.Drawable
import android.widget.ImageView
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class CrossfadeTransition(
    val durationMillis: Int = 100,
    val preserveAlpha: Boolean = false
) : SuspendAction {

    init {
        require(durationMillis > 0) { "durationMillis must be > 0." }
    }

    override suspend fun execute(target: ImageTarget, result: DrawableResult) {
        // Don't crossfade if the result came from the memory cache.
        if (result is DrawableSuccessResult && result.metadata.dataSource == DataSource.MEMORY_CACHE) {
            target.onSuccess(result.drawable)
            return
        }

        // Short circuit if the target's view isn't visible.
        if (!target.view.isShown) {
            // Result kinds other than these two reach neither callback here.
            when (result) {
                is DrawableSuccessResult -> target.onSuccess(result.drawable)
                is ErrorResult -> target.onError(result.drawable)
            }
            return
        }

        val oldDrawable: Drawable? = target.drawable
        val newDrawable: Drawable? = result.drawable
        val imageView = target.view as? ImageView
        // A missing or zero value falls back to 1.
        val maxAlpha = (imageView?.maxAlphaCompat ?: 0).let { if (it == 0) 1 else it }

        // Create the animatable wrapper drawable.
        val resultIsSuccessFromNetwork = result is DrawableSuccessResult && result.metadata.fromNetwork
        // fadeStart is false only for a successful result whose metadata marks it as fetched from
        // the network; every other result passes true.
        val crossfadeDrawable = CrossfadeDrawable(
            start = oldDrawable,
            end = newDrawable,
            maxAlpha = maxAlpha,
            durationMillis = durationMillis,
            fadeStart = !resultIsSuccessFromNetwork,
            preferExactIntrinsicSize = preserveAlpha
        )

        try {
            // Await the animation.
            suspendCancellableCoroutine<Unit> { continuation ->
                crossfadeDrawable.animationListeners += CrossfadeAnimationListener(crossfadeDrawable, continuation)

                when (result) {
                    is DrawableSuccessResult -> { target.onSuccess(crossfadeDrawable) }
                    is ErrorResult -> { target.onError(crossfadeDrawable) }
                }
            }
        } catch (throwable: Throwable) {
            // Stopping here keeps the animation from running on after the coroutine is cancelled
            // or fails; the throwable is rethrown unchanged.
            crossfadeDrawable.stop()
            throw throwable
        }
    }

    class CrossfadeAnimationListener(
        private val crossfadeDrawable: CrossfadeDrawable,
        private val continuation: CancellableContinuation<Unit>
    ) : AnimationCallback() {
        /**
         * Removes itself first so it fires once, then resumes the waiting execute call.
         */
        override fun onAnimationEnd(drawable: Drawable?) {
            crossfadeDrawable.animationListeners.remove(this)
            continuation.resume(Unit)
        }
    }

    /**
     * Equal when both duration and preserveAlpha match; hashCode uses duration alone, which stays
     * consistent because equal objects share it.
     */
    override fun equals(other: Any?): Boolean {
        return this === other || other is CrossfadeTransition &&
            durationMillis == other.durationMillis &&
            preserveAlpha == other.preserveAlpha
    }

    override fun hashCode(): Int {
        return durationMillis
    }

    override fun toString(): String {
        return "CrossfadeTransition(durationMillis=$durationMillis)"
    }
}
