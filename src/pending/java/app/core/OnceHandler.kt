/*
 * Runs the wrapped handler at most once: the first invoke or invokeOnce atomically moves _invoked
 * from 0 to 1 and calls the handler, and every later call, from any thread, does nothing.
 */
package app.core

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

internal class OnceHandler(val handler: (Throwable?) -> Unit) : CallbackHolder() {

    @Volatile
    private var _invoked = 0

    override fun invokeOnce(cause: Throwable?) {
        if (invokedUpdater.compareAndSet(this, 0, 1))
            handler.invoke(cause)
    }

    override fun invoke(cause: Throwable?) = invokeOnce(cause)

    companion object {
        // The updater finds _invoked by name through reflection, so renaming the field, or making
        // it anything other than a volatile Int, fails at runtime.
        val invokedUpdater: AtomicIntegerFieldUpdater<OnceHandler> =
            AtomicIntegerFieldUpdater.newUpdater(
                OnceHandler::class.java,
                "_invoked"
            )
    }
}
