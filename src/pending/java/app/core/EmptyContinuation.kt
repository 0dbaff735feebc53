package app.core

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

object EmptyContinuation : Continuation<Any?> {
  override val context: CoroutineContext
    get() = EmptyCoroutineContext

  /**
   * Results and exceptions alike are discarded here.
   */
  override fun resumeWith(result: Result<Any?>) {
    // Nothing to do
  }
}
