/*
 * Composable that subcomposes the sheet content inside the measure pass, so the content's scope
 * carries the current constraints. Measuring and placing are then left to a sheet state remembered
 * from alignment and the gesture flag.
 */
package app.core

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.SubcomposeLayout

/**
 * Subcomposes [content] during measurement so that it can read the incoming constraints
 * through its [SheetLayoutScope].
 */
@Composable
fun ModalSheetLayout(
    modifier: Modifier = Modifier,
    alignment: Alignment = Alignment.TopStart,
    sheetGesturesEnabled: Boolean = false,
    content: @Composable SheetLayoutScope.() -> Unit
) {
    val sheetState = rememberSheetState(alignment, sheetGesturesEnabled)
    SubcomposeLayout(modifier) { constraints ->
        val scope = SheetLayoutScopeImpl(this, constraints)
        val measurables = subcompose(Unit) {
            scope.content()
        }
        // This is the last expression of the measure lambda, so its result becomes the layout's
        // measure result.
        sheetState.measure(this, measurables, constraints)
    }
}
