/*
 * A Compose disposable effect result that removes its animation entry from the owner's animations
 * when the effect is disposed.
 */
package app.core

import androidx.compose.runtime.DisposableEffectResult

class AnimationDisposable(
    private val owner: DeferredAnimator,
    private val animation: DeferredAnimator.AnimationEntry,
) : DisposableEffectResult {
    override fun dispose() {
        owner.animations.remove(animation)
    }
}
