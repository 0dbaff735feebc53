/*
 * Singleton CoroutineScopeHolder that returns EmptyCoroutineContext, which adds no dispatcher or
 * job.
 */
package app.core

object DefaultLocalProvider : CoroutineScopeHolder {
  override fun getCoroutineScope() = EmptyCoroutineContext
}
