package app.core

import androidx.compose.foundation.layout.RowScope

internal class ComposeContentLambda(
        private val content: (RowScope, AnimatableState, Int) -> Unit,
        private val scope: RowScope,
        private val scopeFlags: Int,
        private val parentFlags: Int
) : (AnimatableState, Int) -> Unit {
    override fun invoke(state: AnimatableState, infos: Int) {
        // Skip the content when the flags allow it and the state is skipping
        if (((infos and 0xb) xor 2) == 0 && state.isSkipping()) {
            state.skipToGroupEnd()
        } else {
            // Keeps bits 1-3 of scopeFlags and moves bits 16-18 of parentFlags into bits 4-6.
            content(scope, state, (scopeFlags and 0xe) or ((parentFlags shr 12) and 0x70))
        }
    }
}
