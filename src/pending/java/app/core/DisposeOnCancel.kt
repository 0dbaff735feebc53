package app.core

class DisposeOnCancel
constructor(private val handle: Disposable4) : BaseScreen() {
    // Any error delivered here disposes the handle, and the cause itself is ignored.
    override fun onError(cause: Throwable) {
        handle.dispose()
    }
    override fun toString(): String = "DisposeOnCancel[$handle]"
}
