/*
 * Holds a Box child's alignment and match-parent flag and supplies itself as parent data for
 * layout. Two nodes are equal when both fields match, and hashCode combines the same two fields to
 * stay consistent with equals.
 */
package app.core

class BoxChildDataNode(
    var alignment: Alignment,
    var matchParentSize: Boolean,
    inspectorInfo: InspectorInfo.() -> Unit
) : ParentDataModifierNode, InspectorValuesInfo(inspectorInfo) {
    override fun Density.modifyParentData(parentData: Any?) = this@BoxChildDataNode

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        val otherModifier = (other as? BoxChildDataNode) ?: return false
        return this.alignment == otherModifier.alignment &&
            this.matchParentSize == otherModifier.matchParentSize
    }

    override fun hashCode(): Int = 31 * alignment.hashCode() + matchParentSize.hashCode()

    override fun toString(): String =
        "BoxChildData(alignment=$alignment, matchParentSize=$matchParentSize)"
}
