/*
 * Read-only snapshot that registers with its parent on creation, chains its read observer with the
 * parent's, and rejects writes and children of its own. A nested snapshot is another read-only
 * sibling with the same id, invalid set and parent.
 */
package app.core

class ReadOnlySnapshot(
    id: Int,
    invalid: SnapshotInvalidSet,
    private val nestedObserver: Function1<Any, Unit>?,
    parent: BaseSnapshot
) : BaseSnapshot(id, invalid) {
    val parentSnapshot = parent
    override val readObserver: Function1<Any, Unit>?

    init {
        @Suppress("LeakingThis")
        parent.addChild(this)
        val previousObserver = nestedObserver
        // With both an own and a parent observer, each read calls the own observer first and then
        // the parent's. With only one of them, that one is used; with neither, the result is null.
        readObserver = if (previousObserver != null) {
            val parentObserver = parent.readObserver
            if (parentObserver != null) {
                val observer: Function1<Any, Unit> = { state ->
                    previousObserver.invoke(state)
                    parentObserver.invoke(state)
                }
                observer
            } else previousObserver
        } else parent.readObserver
    }

    override val writeObserver: Function1<Any, Unit>?
        get() = null

    override val readOnly: Boolean
        get() = true

    override fun recordWrite(state: SnapshotStateObject) {
        error("Cannot modify a state object in a read-only snapshot")
    }

    override fun addChild(snapshot: BaseSnapshot) {
        throw UnsupportedOperationException()
    }

    override fun removeChild(snapshot: BaseSnapshot) {
        throw UnsupportedOperationException()
    }

    override fun takeNestedSnapshot(readObserver: Function1<Any, Unit>?): BaseSnapshot {
        val ownObserver = nestedObserver
        // Here the passed observer runs before this snapshot's own observer, and a lone non-null
        // observer is used by itself. The new snapshot's init then chains the result with the
        // parent's observer.
        val combinedObserver: Function1<Any, Unit>? = if (readObserver != null && ownObserver != null) {
            { state: Any ->
                readObserver.invoke(state)
                ownObserver.invoke(state)
            }
        } else readObserver ?: ownObserver
        return ReadOnlySnapshot(
            id,
            invalid,
            combinedObserver,
            parentSnapshot
        )
    }

    override fun dispose() {
        if (!disposed) {
            // The id is invalidated only when it differs from the parent's id, and the disposed
            // flag turns repeated calls into no-ops.
            if (id != parentSnapshot.id) {
                invalidate()
            }

            parentSnapshot.removeChild(this)
            disposed = true
        }
    }

    override fun release() {}
}
