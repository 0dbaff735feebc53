package app.core

/**
 * Subclasses supply the thread. Rescheduling goes to the shared executor unless a subclass
 * overrides it.
 */
abstract class ThreadDispatcher : Dispatcher() {
    abstract val thread: Thread

    // Hands the delayed task over to the shared default executor.
    open fun reschedule(now: Long, delayedTask: EventLoopBase.DelayedTask) {
        DefaultExecutor.schedule(now, delayedTask)
    }
}
