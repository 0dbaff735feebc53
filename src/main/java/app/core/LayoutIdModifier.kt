/*
 * Compose modifier that tags a layout child with an id, exposed as layoutId so a parent layout can
 * find the child by that id when reading its parent data.
 */
package app.core

import androidx.compose.ui.layout.LayoutIdParentData
import androidx.compose.ui.layout.ParentDataModifier
import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.platform.InspectorValueInfo
import androidx.compose.ui.unit.Density

class LayoutIdModifier(
    val id: Any,
    inspectorInfo: InspectorInfo.() -> Unit
) : InspectorValueInfo(inspectorInfo),
    ParentDataModifier,
    LayoutIdParentData {

    override val layoutId: Any
        get() = id

    /**
     * Ignores the incoming parent data and returns this modifier, so any parent data set before it
     * is replaced.
     */
    override fun Density.modifyParentData(parentData: Any?): Any? = this@LayoutIdModifier

    /**
     * Equality and hashCode use only id, so the inspector info does not affect comparison.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        val otherModifier = other as? LayoutIdModifier ?: return false

        return id == otherModifier.id
    }

    override fun hashCode(): Int = id.hashCode()

    override fun toString(): String =
        "LayoutId(id=$id)"
}
