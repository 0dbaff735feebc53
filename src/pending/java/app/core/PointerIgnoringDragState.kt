package app.core

class PointerIgnoringDragState(
    val origin: AnimationSource,
) : BidirectionalScroll,
    ProgressListener {

    /**
     * Set by drag; stays null until the origin hands out a session, and keeps the last one
     * afterwards.
     */
    var dragSession: ProgressListener2? = null

    // Keeps the session handed out by the origin and runs the drag block against this state
    override suspend fun drag(ms: InputMode, target: suspend ProgressListener.() -> Unit) {
        origin.animate(ms) {
            dragSession = it
            target(this)
        }
    }

    /**
     * Elapsed time is dropped, and progress before drag stores a session is discarded.
     */
    override fun onProgress(x: Float, elapsedTimeMillis: Long) {
        dragSession?.onProgress(x)
    }
}
