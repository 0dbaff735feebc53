/*
 * Layout-node predicate that is true only when the node's semantics wrapper has a collapsed config
 * that merges descendants. A missing wrapper gives false.
 */
package app.core

import kotlin.jvm.internal.Lambda

object ReplaceableCheck : Lambda<Boolean>(1), Function1<LayoutNode, Boolean> {
    override fun invoke(node: LayoutNode): Boolean {
        return UiHelpers.findSemanticsWrapper(node)
            ?.collapsedConfig()?.mergeDescendants == true
    }
}
