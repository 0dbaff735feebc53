package app.core

import androidx.compose.ui.unit.LayoutDirection

internal class NodePositionComparator(
    val subtreeRoot: LayoutNode,
    val targetNode: LayoutNode
) : Comparable<NodePositionComparator> {
    /**
     * Null when either wrapper is detached; such nodes sort after every node that has bounds.
     */
    private val bounds: Rect? = run {
        val layoutInfo = subtreeRoot.innerWrapper
        val wrapperInfo = LayoutInfo.findWrapper(targetNode)

        if (layoutInfo.isAttached() && wrapperInfo.isAttached()) {
            layoutInfo.localBoundingBoxOf(wrapperInfo)
        } else {
            null
        }
    }

    private val layoutDirection = subtreeRoot.layoutDirection

    override fun compareTo(other: NodePositionComparator): Int {
        // A node without bounds always reports itself as greater, even when the other also lacks
        // bounds.
        val bounds = bounds ?: return 1
        val otherBounds = other.bounds ?: return -1
        // Nodes that don't overlap on the y-axis are ordered by their vertical position.
        if (overlapCheckMode == 1) {
            when {
                // Touching edges count as non-overlapping: a node spanning 0..10 sorts before one
                // spanning 10..20.
                bounds.bottom - otherBounds.top <= 0 -> return -1
                bounds.top - otherBounds.bottom >= 0 -> return 1
            }
        }
        // Compare by their horizontal bounds along the layout direction.
        when (layoutDirection) {
            LayoutDirection.Ltr -> {
                val leftDistance = bounds.left - otherBounds.left
                if (leftDistance != 0f) return if (leftDistance < 0f) -1 else 1
            }

            else -> {
                // For right-to-left layouts the node with the larger right edge comes first.
                val rightDistance = bounds.right - otherBounds.right
                if (rightDistance != 0f) return if (rightDistance < 0f) 1 else -1
            }
        }
        // Compare by their top edges.
        val topDistance = bounds.top - otherBounds.top
        if (topDistance != 0f) return if (topDistance < 0f) -1 else 1

        // Compare by their heights; the taller node comes first.
        val heightDistance = bounds.height() - otherBounds.height()
        if (heightDistance != 0f) return if (heightDistance < 0f) 1 else -1

        // Compare by their widths; the wider node comes first.
        val widthDistance = bounds.width() - otherBounds.width()
        if (widthDistance != 0f) return if (widthDistance < 0f) 1 else -1

        // Fall back to the first node in each tree whose root bounds differ from the target's.
        val layerUserRootLeft = CoordinateUtils.boundsInRoot(
            LayoutInfo.findWrapper(targetNode)
        )
        val layerUserRootRight = CoordinateUtils.boundsInRoot(LayoutInfo.findWrapper(other.targetNode))
        // Each search looks in its own tree for an attached node whose root bounds differ from its
        // target's, and the comparison recurses on those two.
        val beforeLeft = LayoutInfo.findNodeInTree(targetNode, LeftRootFilter(layerUserRootLeft))
        val beforeRight = LayoutInfo.findNodeInTree(other.targetNode, RightRootFilter(layerUserRootRight))
        if (beforeLeft == null || beforeRight == null) {
            // The side with no such node sorts first; if neither has one, this node sorts first.
            return if (beforeLeft != null) 1 else -1
        }
        return NodePositionComparator(subtreeRoot, beforeLeft).compareTo(
            NodePositionComparator(other.subtreeRoot, beforeRight)
        )
    }

    // Mode 1 enables the vertical overlap check in compareTo; any other value skips it.
    companion object {
        /**
         * JvmField exposes the mutable mode as a plain static field, and a change affects every
         * later comparison.
         */
        @JvmField
        var overlapCheckMode = 1
    }

    /**
     * Matches attached nodes whose bounds in root differ from the captured bounds.
     */
    private class LeftRootFilter(private val bounds: Rect) : (LayoutNode) -> Boolean {
        override fun invoke(node: LayoutNode): Boolean {
            val wrapper = LayoutInfo.findWrapper(node)
            return wrapper.isAttached() && bounds != CoordinateUtils.boundsInRoot(wrapper)
        }
    }

    private class RightRootFilter(private val bounds: Rect) : (LayoutNode) -> Boolean {
        override fun invoke(node: LayoutNode): Boolean {
            val wrapper = LayoutInfo.findWrapper(node)
            return wrapper.isAttached() && bounds != CoordinateUtils.boundsInRoot(wrapper)
        }
    }
}
