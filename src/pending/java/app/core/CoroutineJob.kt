/*
 * Declares a job-like coroutine context element that is retrieved from a CoroutineContext through
 * the companion key Key2. It exposes the lifecycle operations start, cancel and join, a way to
 * attach child jobs, and completion callbacks. Each callback registration returns a
 * DisposableHandle.
 */
package app.core

import kotlin.coroutines.CoroutineContext

import java.util.concurrent.CancellationException
import kotlinx.coroutines.DisposableHandle

public interface CoroutineJob : CoroutineContext.Element {
    public companion object Key2 : CoroutineContext.Key<CoroutineJob>

    public val isActive: Boolean

    public val cancellationException: CancellationException

    public fun start(): Boolean

    /**
     * The cancellation cause is optional and defaults to null.
     */
    public fun cancel(cause: CancellationException? = null)

    public fun attachChild(child: ChildJob): ChildHandle

    public suspend fun join()

    /**
     * The returned DisposableHandle is the handle for this registration.
     */
    public fun invokeOnCompletion(handler: ((cause: Throwable?) -> Unit)): DisposableHandle

    /**
     * By default, onCancelling is false and invokeImmediately is true.
     */
    public fun invokeOnCompletionWith(
        onCancelling: Boolean = false,
        invokeImmediately: Boolean = true,
        handler: ((cause: Throwable?) -> Unit)
    ): DisposableHandle
}
