/*
 * Wraps a one-argument callback and forwards each elapsed-time string to it unchanged.
 */
package app.core

import kotlin.jvm.internal.Lambda

internal class ElapsedTimeCallback(private val callback: Function1<String, Unit>) : Lambda<Unit>(1), Function1<String, Unit> {
    override fun invoke(elapsedTime: String) {
        callback.invoke(elapsedTime)
    }
}
