/*
 * Semantics lambda that sets a test tag and a click action. The click runs onClick and always
 * reports the action as handled by returning true.
 */
package app.core

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.testTag

class SemanticsBlock(
    private val testTag: String,
    private val onClick: () -> Unit
) : Function1<SemanticsPropertyReceiver, Unit> {
    override operator fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.testTag = testTag
        semantics.onClick(action = { onClick(); true })
    }
}
