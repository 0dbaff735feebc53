/*
 * Compose DisposableEffect result that removes its deferred animation from the animator when the
 * effect leaves composition or restarts.
 */
package app.core

import androidx.compose.runtime.DisposableEffectResult

class DeferredAnimationDisposable(
    private val animator: DeferredAnimator,
    private val deferredAnimation: DeferredAnimator.DeferredAnimation
) : DisposableEffectResult {

    override fun dispose() {
        animator.removeDeferredAnimation(deferredAnimation)
    }
}
