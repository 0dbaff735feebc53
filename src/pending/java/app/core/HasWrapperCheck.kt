/*
 * Layout-node predicate that is true when UiHelpers finds a semantics wrapper on the node.
 */
package app.core

import kotlin.jvm.internal.Lambda

object HasWrapperCheck : Lambda<Boolean>(1), Function1<LayoutNode, Boolean> {
    override fun invoke(node: LayoutNode): Boolean {
        return UiHelpers.findSemanticsWrapper(node) != null
    }
}
