package app.core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect

/**
 * Coroutine body that collects all values of [flow] and ignores them.
 */
fun launchInCollect(
  flow: Flow<Any?>,
): suspend CoroutineScope.() -> Unit = { flow.collect() }
