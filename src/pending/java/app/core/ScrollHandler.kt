/*
 * An interface only. The scroll priority defaults to z54.Default, and the block runs with j26 as
 * its receiver.
 */
package app.core

import app.core.j26
import app.core.z54

interface ScrollHandler {
    val isEnabled: Boolean

    suspend fun scroll(
        scrollPriority: z54 = z54.Default,
        block: suspend j26.() -> Unit,
    )

    fun dispatchDelta(delta: Float): Float
}
