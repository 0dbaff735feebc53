/*
 * Walks a tree of gh3 nodes depth-first, handling each node before its children. For a node
 * passing the check, it calls F on the A of each ul4 wrapper in G. It then clears H and recurses.
 */
package app.core

import app.core.gh3
import app.core.sl4
import app.core.ul4
import app.core.y54

class LayoutNodeDispatcher {
    val pendingNodes: y54<gh3> = y54(arrayOfNulls<gh3>(16), 0)

    /**
     * Notifies the positioned callbacks of [node] when it is ready and placed, then does the same for its children.
     */
    fun dispatchNode(node: gh3) {
        // Wrappers run only if both checks hold, but H is reset and children are visited either
        // way. A skipped parent does not skip its subtree.
        if (node.i == gh3.d.Ready && node.u) {
            node.G?.let { callbacks ->
                val size = callbacks.c
                if (size > 0) {
                    var index = 0
                    val content = callbacks.a
                    do {
                        val wrapper = content[index] as ul4
                        (wrapper.A as sl4).F(wrapper)
                        index++
                    } while (index < size)
                }
            }
        }
        node.H = false

        val children = node.t()
        val size = children.c
        if (size > 0) {
            var index = 0
            val content = children.a
            do {
                dispatchNode(content[index] as gh3)
                index++
            } while (index < size)
        }
    }
}
