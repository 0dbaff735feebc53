package app.core

import androidx.compose.ui.node.LayoutNode
import java.util.TreeSet

/**
 * A collection holding nodes that need to have an order based on their
 * position in the hierarchy.
 */
internal class SortedNodeSet(compareDepth: Boolean) {
    /**
     * Iteration runs from the shallowest depth down, with same-depth ties ordered by hash code.
     */
    @PublishedApi
    internal val nodes: TreeSet<LayoutNode> = TreeSet<LayoutNode>(NodeComparator())
    /**
     * The map is built on first access without locking, so it must stay on one thread.
     */
    @PublishedApi
    internal val lazyMap by lazy(LazyThreadSafetyMode.NONE, LinkedMapFactory)

    fun isEmpty(): Boolean {
        return nodes.isEmpty()
    }

    fun add(node: LayoutNode) {
        // Only attached nodes may be added or removed; otherwise check throws
        // IllegalStateException.
        check(node.isAttached)
        nodes.add(node)
    }

    fun remove(node: LayoutNode): Boolean {
        check(node.isAttached)
        return nodes.remove(node)
    }

    override fun toString(): String {
        return nodes.toString()
    }
}
