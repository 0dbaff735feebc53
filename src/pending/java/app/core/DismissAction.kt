/*
 * First hides the content by setting visibleState to false, then runs onDismiss's action.
 */
package app.core

import androidx.compose.runtime.MutableState

class DismissAction (
    val visibleState: MutableState<Boolean>,
    val onDismiss: ContentLambda,
) : () -> Unit {
    override fun invoke() {
        visibleState.value = false
        onDismiss.action.invoke()
    }

}
