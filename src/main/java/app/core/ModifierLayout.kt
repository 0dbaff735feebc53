/*
 * Emits a childless Layout that applies the given modifier and measures with
 * ConstraintMeasurePolicy.
 */
package app.core

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout

@Composable
fun ModifierLayout(modifier: Modifier) {
    Layout(content = {}, modifier, ConstraintMeasurePolicy)
}
