package app.core

/**
 * Exposes the given thread unchanged through ThreadHolder's thread property.
 */
internal class ThreadWrapper(thread: Thread) : ThreadHolder() {
    override val thread: Thread = thread
}
