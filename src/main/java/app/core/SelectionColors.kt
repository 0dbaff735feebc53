/*
 * Pairs the colors used for text selection handles and the selection background.
 */
package app.core

import androidx.compose.ui.graphics.Color

data class SelectionColors(
    val selectionHandleColor: Color,
    val selectionBackgroundColor: Color
)
