/*
 * Holds one shared composable lambda that emits nothing when invoked.
 */
package app.core

import androidx.compose.runtime.Composable

object ComposableSingletons5 {

    val content: @Composable () -> Unit = {}
}
