/*
 * A job state with no handlers, whose activity is fixed at construction.
 */
package app.core

class EmptyJob(val active: Boolean) : JobState {
    override val isActive: Boolean get() = active
    override val handlers: HandlerList? get() = null
    override fun toString(): String = "Empty{${if (active) "Active" else "New"}}"
}
