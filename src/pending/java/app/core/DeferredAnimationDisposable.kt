package app.core

class DeferredAnimationDisposable(
    private val animator: DeferredAnimator,
    private val deferredAnimation: DeferredAnimator.DeferredAnimation
) : Disposable3 {

    /**
     * Removes the pending animation from its animator, so it never starts.
     */
    override fun dispose() {
        animator.removeDeferredAnimation(deferredAnimation)
    }
}
