/*
 * Emitter that hops onto the main dispatcher, lets the LiveDataTarget prepare, and then sets its
 * value.
 */
package app.core

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class LiveDataScopeImpl<T>(
  var target: LiveDataTarget<T>,
  ctx: CoroutineContext
) : Emitter<T> {
  /**
   * Main.immediate is added last, so it overrides any dispatcher in ctx.
   */
  val context: CoroutineContext = ctx + Dispatchers.Main.immediate

  /**
   * Suspends the caller until the value has been set on the main thread.
   */
  override suspend fun emit(value: T) = withContext(context) {
    target.prepareEmit()
    target.value = value
  }
}
