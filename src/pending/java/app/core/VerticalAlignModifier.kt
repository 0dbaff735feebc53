/*
 * Modifier element that records a vertical alignment in a child's LayoutData parent data; equality
 * and hashing use only the alignment.
 */
package app.core

/**
 * Parent data modifier that gives a child a vertical cross-axis alignment.
 */
class VerticalAlignModifier(
    val vertical: Alignment.Vertical,
    inspectorInfo: InspectorInfo.() -> Unit
) : InspectorValueInfo(inspectorInfo), ModifierElement {

    override fun Density.modifyParentData(parentData: Any?): Any? {
        // Reuses LayoutData from earlier modifiers, or creates one when the parent data is null or
        // of another type.
        val data = parentData as? LayoutData ?: LayoutData()
        data.alignSpec = AlignmentSpec.Vertical(vertical)
        return data
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        val otherModifier = other as? VerticalAlignModifier ?: return false
        return vertical == otherModifier.vertical
    }

    override fun hashCode(): Int {
        return vertical.hashCode()
    }

    override fun toString(): String {
        return "VerticalAlignModifier(vertical=$vertical)"
    }
}
