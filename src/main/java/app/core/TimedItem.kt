/*
 * Holds a timestamp with the Placeable and value it belongs to.
 */
package app.core

import androidx.compose.ui.layout.Placeable

class TimedItem(
    val timestamp: Long,
    val source: Placeable,
    val value: Any,
)
