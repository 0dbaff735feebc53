/*
 * Holds two empty composable lambdas as single objects for reuse.
 */
package app.core

import androidx.compose.runtime.Composable

object ComposeLambdas {
    val placeholderContent: @Composable () -> Unit = {}
    val innerContent: @Composable () -> Unit = {}
}
