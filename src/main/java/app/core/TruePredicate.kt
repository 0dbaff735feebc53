/*
 * Predicate over a Compose ScrollState that accepts every state.
 */
package app.core

import androidx.compose.foundation.ScrollState

internal object TruePredicate : (ScrollState) -> Boolean {
    override fun invoke(state: ScrollState): Boolean {
        return true
    }
}
