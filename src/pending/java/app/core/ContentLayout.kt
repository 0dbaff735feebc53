/*
 * Two ContentLayout overloads: one lays out row content across the full width at
 * ContentLayoutHeight, with padding, start arrangement and vertical centering; the other runs any
 * content through MaxSizeMeasurePolicy.
 */
package app.core

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout

@Composable
fun ContentLayout(contentPadding: PaddingValues, content: @Composable RowScope.() -> Unit) {
    // Padding comes before height in the chain, so the total height is ContentLayoutHeight plus
    // the vertical padding.
    Row(
        modifier = Modifier.fillMaxWidth().padding(contentPadding).height(ContentLayoutHeight),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
        content = content
    )
}

@Composable
fun ContentLayout(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    Layout(
        content = content,
        modifier = modifier,
        measurePolicy = MaxSizeMeasurePolicy,
    )
}
