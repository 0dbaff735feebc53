package app.core

class ListenerDisposable2(
    private val listener: CornerQuad,
) : Disposable3 {
    override fun dispose() {
        // Disposing only sets listener.data to null; nothing else is released.
        listener.data = null
    }
}
