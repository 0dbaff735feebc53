/*
 * A coroutine context that forwards every context operation to delegate while also holding an
 * exception.
 */
package app.core

import kotlin.coroutines.CoroutineContext

internal class ExceptionCarryingContext(
        val exception: Throwable,
        private val delegate: CoroutineContext
) : CoroutineContext by delegate
