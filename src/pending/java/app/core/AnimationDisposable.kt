package app.core

class AnimationDisposable(
    private val owner: DeferredAnimator,
    private val animation: DeferredAnimator.AnimationEntry,
) : Disposable3 {
    /**
     * Removes only this entry from owner.animations; other entries stay.
     */
    override fun dispose() {
        owner.animations.remove(animation)
    }
}
