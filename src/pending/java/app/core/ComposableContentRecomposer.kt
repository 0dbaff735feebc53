/*
 * Recompose callback that reruns composeContent with the stored host and content, using the stored
 * flags with bit 0 set instead of the incoming ones.
 */
package app.core

import androidx.compose.runtime.Composer

class ComposableContentRecomposer(
        private val host: ComposeHost,
        private val content: ComposableContent,
        private val changedFlags: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        composeContent(host, content, composer, changedFlags or 0b1)
    }
}
