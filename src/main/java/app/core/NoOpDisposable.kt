package app.core

/**
 * dispose does nothing, so it may be called any number of times.
 */
class NoOpDisposable : Disposable3 {
    override fun dispose() = Unit
}
