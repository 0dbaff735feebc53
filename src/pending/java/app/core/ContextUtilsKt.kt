/*
 * Builds coroutine contexts for new coroutines: newCoroutineContext merges a scope's context with
 * an added one through combineContext and falls back to Dispatchers.Default, and
 * updateUndispatchedCompletion records thread state on the nearest undispatched caller frame.
 * combineContext uses the two folders to detect copyable elements and to copy the leftover
 * elements of the added context.
 */
package app.core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.jvm.internal.CoroutineStackFrame

/**
 * Creates the context for a new coroutine, adding [Dispatchers.Default] when no interceptor is present.
 */
fun CoroutineScope.newCoroutineContext(context: CoroutineContext): CoroutineContext {
    val combined = coroutineContext.combineContext(context, true)
    // The identity check skips adding the dispatcher when the result already is
    // Dispatchers.Default; e.g. a scope holding only a Job gets Job + Dispatchers.Default.
    return if (combined !== Dispatchers.Default && combined[ContinuationInterceptor] == null) {
        combined + Dispatchers.Default
    } else {
        combined
    }
}

/**
 * Combines two contexts, merging [CopyableElement]s present in both and copying the remaining ones.
 */
internal fun CoroutineContext.combineContext(
    context: CoroutineContext,
    useContextCache: Boolean
): CoroutineContext {
    val thisHasCopyable = hasCopyableElements(this)
    val otherHasCopyable = hasCopyableElements(context)

    // Without copyable elements plain + is enough, and elements of context replace those of this
    // with the same key.
    return if (thisHasCopyable || otherHasCopyable) {
        var otherContext = context

        val newContext = this.fold<CoroutineContext>(EmptyCoroutineContext) { acc, element ->
            if (element !is CopyableElement) acc + element
            else otherContext[element.key]?.let { found ->
                otherContext = otherContext.minusKey(element.key)
                acc + element.mergeForChild(found)
            } ?: (acc + if (useContextCache) element.copyForChild() else element)
        }

        if (otherHasCopyable) {
            otherContext = otherContext.fold(EmptyCoroutineContext, ContextCopyFolder)
        }

        newContext + otherContext
    } else {
        this + context
    }
}

/**
 * Checks whether the context contains a [CopyableElement].
 */
private fun hasCopyableElements(context: CoroutineContext): Boolean {
    return context.fold(false, CopyableContainsFolder)
}

/**
 * Finds the nearest [UndispatchedCoroutine] among the caller frames and stores the context to restore in it.
 */
fun Continuation<*>.updateUndispatchedCompletion(
    context: CoroutineContext,
    oldValue: Any?
): UndispatchedCoroutine<*>? {
    if (this !is CoroutineStackFrame) return null
    if (context[UndispatchedMarker] == null) return null

    var frame: CoroutineStackFrame = this
    var completion: UndispatchedCoroutine<*>? = null
    // Walks caller frames upward, stopping at a DispatchedCoroutine, at the end of the chain, or
    // at the first UndispatchedCoroutine found.
    while (frame !is DispatchedCoroutine<*>) {
        frame = frame.callerFrame ?: break
        if (frame is UndispatchedCoroutine<*>) {
            completion = frame
            break
        }
    }
    if (completion != null) {
        completion.threadStateToRecover.set(context to oldValue)
    }
    return completion
}
