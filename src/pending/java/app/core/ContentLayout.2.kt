package app.core

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout

@Composable
fun ContentLayout(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    // All children overlap at the top-left corner, and the size follows the largest child.
    Layout(
        content = content,
        modifier = modifier,
        measurePolicy = MaxSizeMeasurePolicy,
    )
}
