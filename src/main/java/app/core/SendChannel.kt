/*
 * Declares the sending side of a channel: closing it, registering close handlers, and sending
 * elements with either a suspending or a non-suspending call.
 */
package app.core

interface SendChannel<E> {
  fun close(cause: Throwable? = null): Boolean
  fun invokeOnClose(handler: (cause: Throwable?) -> Unit)
  fun isClosedForSend(): Boolean
  suspend fun send(element: E)
  fun trySend(element: E): Any
}
