/*
 * Returns true when the state is true; the second condition runs only when the state is false.
 */
package app.core

import androidx.compose.runtime.MutableState

internal class OrCombinedCondition(
    private val firstCondition: MutableState<Boolean>,
    private val secondCondition: Function0<Boolean>
) : kotlin.jvm.functions.Function0<Boolean> {
    override fun invoke(): Boolean {
        return firstCondition.value || secondCondition()
    }
}
