/*
 * Runs two one-argument actions on the same state, first then second, as a single function.
 */
package app.core

import kotlin.jvm.internal.Lambda

internal class CombinedAction(val first: Function1<Any?, Unit>, val second: Function1<Any?, Unit>) : Lambda<Unit>(1), Function1<Any, Unit> {
    operator override fun invoke(state: Any) {
        first(state)
        second(state)
    }
}
