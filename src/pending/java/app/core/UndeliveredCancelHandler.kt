/*
 * Ignoring the cause, it hands the element to the optional undelivered callback. Any exception
 * that call returns goes to the context's exception handling.
 */
package app.core

import kotlin.coroutines.CoroutineContext

class UndeliveredCancelHandler(
    private val onUndelivered: ((Any?) -> Unit)?,
    private val element: Any?,
    private val context: CoroutineContext
) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        callUndeliveredElement(onUndelivered, element, null)?.let { handleCoroutineException(context, it) }
    }
}
