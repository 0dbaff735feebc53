package app.core

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

/**
 * On its first resume calls [block] with [receiver] as its receiver; on its second passes the result on.
 */
class ScopedInvocationContinuation(
  completion: Continuation<Any?>,
  context: CoroutineContext,
  val block: suspend Any?.() -> Any?,
  val receiver: Any?,
) : ContextContinuation(completion, context) {

  var label = 0

  override fun invokeSuspend(result: Result<Any?>): Any? =
    when (label) {
      0 -> {
        label = 1
        // getOrThrow rethrows a failure passed to the first resume, so block never runs.
        result.getOrThrow()
        @Suppress("UNCHECKED_CAST")
        (block as Function2<Any?, Continuation<Any?>, Any?>).invoke(receiver, this)
      }
      1 -> {
        label = 2
        result.getOrThrow()
      }
      else -> error("This coroutine had already completed")
    }
}
