/*
 * A job node that removes itself from its JobImpl on dispose by rereading the job's state and
 * acting on what it finds.
 */
package app.core

abstract class JobNodeHandle : o.tq0(), Disposable, ListHolder {
    lateinit var job: JobImpl

    override fun list(): NodeList? = null

    override fun isActive(): Boolean = true

    override fun dispose() {
        val job = requireJob()
        // The loop exists because another thread can change the state between the read and the
        // compare-and-set. A lost compare-and-set rereads the state.
        while (true) {
            val state = job.state()
            // A list-holding state with a non-null list calls the inherited remove(). Any other
            // state needs nothing.
            if (state !is JobNodeHandle) {
                if (state !is ListHolder) return
                if (state.list() != null) remove()
                return
            }
            // A different single node means this one is no longer attached.
            if (state != this) return
            // Detach this node by resetting the job's state to the empty active state
            if (!JobImpl.stateUpdater.compareAndSet(job, state, CoroutineInternals.emptyActive)) continue
            return
        }
    }

    override fun toString(): String = "${javaClass.simpleName}@${ObjectIds.hexHash(this)}[job@${ObjectIds.hexHash(requireJob())}]"

    fun requireJob(): JobImpl = job
}
