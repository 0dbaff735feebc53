/*
 * Describes an immutable shadow with value equality over color, offset and blur radius. hashCode
 * combines the same three fields with the 31 multiplier, so equal shadows hash equally. The
 * default is black with zero offset and no blur.
 */
package app.core

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color

class Shadow(val color: Color = Color(0xFF000000), val offset: Offset = Offset.Zero, val blurRadius: Float = 0.0f) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Shadow) return false
        if (color != other.color) return false
        if (offset != other.offset) return false
        return blurRadius == other.blurRadius
    }

    override fun hashCode(): Int {
        var result = color.hashCode()
        result = 31 * result + offset.hashCode()
        result = 31 * result + blurRadius.hashCode()
        return result
    }

    override fun toString(): String = "Shadow(color=$color, offset=$offset, blurRadius=$blurRadius)"

    companion object {
        val Default: Shadow = Shadow()
    }
}
