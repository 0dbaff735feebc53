package app.core

/**
 * Handle with no parent, whose dispose and childCancelled have no effect.
 */
internal object NonDisposableHandle : Disposable4, ChildJobHandle {
    override val parent: CoroutineJob? get() = null
    override fun dispose() {}
    override fun childCancelled(child: Throwable): Boolean = false
    override fun toString(): String = "NonDisposableHandle"
}
