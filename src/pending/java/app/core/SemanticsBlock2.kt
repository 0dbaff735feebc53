/*
 * Semantics block that tags the node with testTag. Only while the drawer in state is Open does it
 * add a dismiss action built from state and onClick, so an open drawer can be closed through
 * semantics.
 */
package app.core

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.dismiss
import androidx.compose.ui.semantics.testTag
import kotlin.jvm.internal.Lambda
import app.core.g11

class SemanticsBlock2(
    private val testTag: String,
    private val state: DrawerStore,
    private val onClick: g11,
) : Lambda<Unit>(1), (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(p1: SemanticsPropertyReceiver) {
        p1.testTag = testTag
        if (state.store.currentValue == DrawerState.Open) {
            p1.dismiss(action = ClosedStateCheck(state, onClick))
        }
    }
}
