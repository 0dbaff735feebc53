package app.core

import androidx.compose.runtime.Composable

// Empty composable content shared as a single instance.
object ComposableSingletons4 {
    /**
     * Reusing this single instance keeps the lambda identity stable across calls.
     */
    val emptyContent: @Composable () -> Unit = {}
}
