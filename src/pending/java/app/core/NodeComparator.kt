/*
 * Orders layout nodes from shallowest to deepest and breaks depth ties by hash code.
 */
package app.core

import androidx.compose.ui.node.LayoutNode

internal class NodeComparator : Comparator<LayoutNode> {
    override fun compare(node1: LayoutNode, node2: LayoutNode): Int {
        // For depths 1 and 3 the result is negative, so the depth-1 node sorts first.
        val depthDiff = node1.depth.compareTo(node2.depth)
        if (depthDiff != 0) {
            return depthDiff
        }
        return node1.hashCode().compareTo(node2.hashCode())
    }
}
