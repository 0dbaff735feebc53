/*
 * Reports a new size to onSizeChanged after each remeasure, skipping repeats of the last reported
 * size.
 */
package app.core

import androidx.compose.ui.layout.OnRemeasuredModifier
import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.platform.InspectorValueInfo
import androidx.compose.ui.unit.IntSize

class OnSizeChangedModifier(
    val onSizeChanged: (IntSize) -> Unit,
    inspectorInfo: InspectorInfo.() -> Unit
) : InspectorValueInfo(inspectorInfo), OnRemeasuredModifier {
    /**
     * No measured size matches this starting value, so the first remeasure always reports.
     */
    private var size = IntSize(Int.MIN_VALUE, Int.MIN_VALUE)

    /**
     * Equality and hash use only the callback and ignore the recorded size.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OnSizeChangedModifier) return false
        return onSizeChanged == other.onSizeChanged
    }

    override fun hashCode(): Int {
        return onSizeChanged.hashCode()
    }

    override fun onRemeasured(size: IntSize) {
        if (this.size != size) {
            onSizeChanged(size)
            this.size = size
        }
    }
}
