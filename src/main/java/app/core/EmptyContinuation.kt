/*
 * A Continuation with an empty coroutine context whose resumeWith ignores every value and
 * exception passed to it.
 */
package app.core

import kotlin.Result

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

object EmptyContinuation : Continuation<Any?> {
  override val context: CoroutineContext
    get() = EmptyCoroutineContext

  override fun resumeWith(result: kotlin.Result<Any?>) {
    // Nothing to do
  }
}
