/*
 * Presents semantics as a tree over layout nodes. Each SemanticsNode wraps one OuterWrapper and
 * reads its id, layout node and config once, at construction. Children and parents are built on
 * demand, so every access returns new node objects. When merging is enabled and a config merges
 * descendants, configCopy folds the properties of non-mergeable descendants into a fresh config,
 * and children flattens to the mergeable descendants. Deactivated extra children with offset ids
 * are synthesized for parent data and labels.
 */
package app.core

import java.util.ArrayList

class SemanticsNode(
    val outerWrapper: OuterWrapper,

    private val mergingEnabled: Boolean
) {

    /**
     * Synthesized children add a large offset to their parent's id.
     */
    val id: Int = outerWrapper.key.id

    val layoutNode: LayoutNode = outerWrapper.layoutNode

    /**
     * Evaluated once at construction.
     */
    val unmergedConfig: SemanticsConfig = outerWrapper.collapsedConfig()

    /**
     * Set only on synthesized children. getChildrenInternal returns nothing for a deactivated
     * node.
     */
    private var isDeactivated: Boolean = false

    /**
     * Set only on synthesized children. The parent getter returns it before searching the layout
     * ancestors.
     */
    private var parentNode: SemanticsNode? = null

    /**
     * When the config merges descendants, bounds and position come from the merging wrapper that
     * UiHelpers finds, falling back to this node's own wrapper.
     */
    private val mergingWrapper: OuterWrapper
        get() = if (unmergedConfig.mergeDescendants) UiHelpers.findMergingWrapper(layoutNode) ?: outerWrapper
        else outerWrapper

    /**
     * The position of this [SemanticsNode]'s bounds in the root composable's coordinates.
     */
    val boundsInRoot: Rect2
        get() {
            // A detached layout node has no coordinates, so Rect2.EMPTY is returned without
            // measuring.
            if (!layoutNode.isAttached()) {
                return Rect2.EMPTY
            }
            return Coordinates
                .boundsInRoot(mergingWrapper)
        }

    /**
     * The position of this [SemanticsNode] in the root's coordinates.
     */
    val positionInRoot: Long
        get() {
            // A detached node reports the zero offset.
            if (!layoutNode.isAttached()) {
                return PackedOffset.ZERO
            }
            return Coordinates.positionInRoot(mergingWrapper)
        }

    /**
     * Returns the semantics information of all the children.
     */
    val children: List<SemanticsNode>
        get() = getChildrenFiltered(
            excludeDeactivated = false,
            excludeDeleted = false,
            mergingEnabled = true
        )

    /**
     * The configuration, with the descendants merged in when this node is mergeable.
     */
    val configCopy: SemanticsConfig
        get() {
            // Only mergeable nodes get a copy. Otherwise the unmerged config object itself is
            // returned, and mutating the result changes this node.
            if (isMergeable) {
                return unmergedConfig.copy()
            } else {
                return unmergedConfig
            }
        }

    /**
     * Copies the receiver's flags and properties into a new config, then calls this
     * SemanticsNode's mergeConfigInto. The descendants that get merged are therefore this node's,
     * not anything reached from the receiver.
     */
    private fun SemanticsConfig.copy() = SemanticsConfig().also { copy ->
        copy.mergeDescendants = mergeDescendants
        copy.clearsChildren = clearsChildren
        // putAll copies the map entries, but the value objects are shared with the original.
        copy.props.putAll(props)
        mergeConfigInto(copy)
    }

    val parent: SemanticsNode?
        get() {
            // Synthesized children return their stored parent directly.
            parentNode?.let { return it }
            // With merging enabled, findParent first looks for an ancestor that ReplaceableCheck
            // accepts. With merging off, or when none is found, HasWrapperCheck is used instead.
            var node: LayoutNode? = if (mergingEnabled) {
                UiHelpers.findParent(layoutNode, ReplaceableCheck)
            } else {
                null
            }
            if (node == null) {
                node = UiHelpers.findParent(layoutNode, HasWrapperCheck)
            }
            val wrapper = if (node == null) null else UiHelpers.findSemanticsWrapper(node)
            if (wrapper == null) {
                return null
            }
            // A new node is built on each call, so two parent calls do not return the same object.
            return SemanticsNode(wrapper, mergingEnabled)
        }

    /**
     * True when merging is enabled and the configuration merges its descendants.
     */
    val isMergeable: Boolean get() = mergingEnabled && unmergedConfig.mergeDescendants

    private fun getChildrenFiltered(
        excludeDeactivated: Boolean,
        excludeDeleted: Boolean,
        mergingEnabled: Boolean
    ): List<SemanticsNode> {
        // A config that clears children yields no children unless excludeDeleted is set. The
        // children getter never sets it.
        if (!excludeDeleted && unmergedConfig.clearsChildren) {
            return emptyList()
        }
        // A mergeable node lists the mergeable descendants reached through non-mergeable ones
        // instead of its direct children, and the mergingEnabled argument is then ignored.
        return if (isMergeable) {
            collectMergedChildren(list = null, excludeDeactivated = excludeDeactivated)
        } else {
            getChildrenInternal(excludeDeactivated, mergingEnabled)
        }
    }
    /**
     * Walks the children depth-first and skips the subtree of any mergeable child. Each visited
     * child's properties are folded into h with the key's mergePolicy(old, child), and a null
     * result leaves h unchanged. A child that clears children still contributes its own
     * properties, but nothing below it.
     */
    fun mergeConfigInto(h: SemanticsConfig) {
        if (unmergedConfig.clearsChildren) {
            return
        }

        // Fetched with merging off, so the synthesized label and parent-data children are never
        // merged.
        val children = getChildrenInternal(mergingEnabled = false)

        children.forEach { child ->
            if (!child.isMergeable) {
                val childConfig = child.unmergedConfig
                for ((key, value) in childConfig.props) {
                    @Suppress("UNCHECKED_CAST")
                    val typedKey = key as SemanticsKey<Any>
                    // Null when h has no entry yet, so every mergePolicy receives null as its
                    // first value on the first merge.
                    val oldValue = h.props[key]
                    val newValue =
                        typedKey.mergePolicy.invoke(oldValue, value)
                    if (newValue != null) {
                        h.props[key] = newValue
                    }
                }
                // The child's own properties are merged before its descendants', so deeper values
                // meet the accumulated result.
                child.mergeConfigInto(h)
            }
        }
    }
    /**
     * Creates one node per semantics wrapper found under layoutNode. Each child gets this node's
     * mergingEnabled field. The parameter only controls the synthesized extras.
     */
    private fun getChildrenInternal(
        excludeDeactivated: Boolean = false,
        mergingEnabled: Boolean = false

    ): List<SemanticsNode> {
        if (isDeactivated) {
            return emptyList()
        }
        val list = ArrayList<SemanticsNode>()

        val outerWrappers = mutableListOf<OuterWrapper>()
        if (excludeDeactivated) {
            WrapperOrdering.collectSorted(layoutNode, outerWrappers)
        } else {
            UiHelpers.collectSemanticsWrappers(layoutNode, outerWrappers)
        }
        outerWrappers.forEach {
            list.add(SemanticsNode(it, mergingEnabled = this.mergingEnabled))
        }

        // Extras are added only when requested, only if this config merges descendants, and only
        // when at least one real child exists.
        if (mergingEnabled) {
            val replacedConfig = SemanticsLookup.getOrNull(
                this.unmergedConfig,
                SemanticsKeys.parentData
            ) as ParentData?
            replacedConfig?.let {
                // The parent-data child is appended at the end, and the label child is inserted at
                // index 0. With both present the order is label, real children, parent data.
                if (unmergedConfig.mergeDescendants && !list.isEmpty()) {
                    list.add(
                        createReplacedChild(it, ParentDataSetter(it))
                    )
                }
            }
            if (this.unmergedConfig.contains(SemanticsKeys.labels) &&
                !list.isEmpty() &&
                unmergedConfig.mergeDescendants
            ) {
                // Only the first label is used, and an empty label list adds nothing.
                @Suppress("UNCHECKED_CAST")
                (SemanticsLookup.getOrNull(
                    this.unmergedConfig,
                    SemanticsKeys.labels
                ) as List<String>?)?.firstOrNull()?.let { label ->
                    list.add(
                        0,
                        createReplacedChild(parentData = null, LabelSetter(label))
                    )
                }
            }
        }
        return list
    }
    /**
     * Accumulates into one shared list. Mergeable children are added but not entered.
     * Non-mergeable children that don't clear children are searched recursively, with
     * excludeDeactivated false below the first level. Example: A→B(not mergeable)→C(mergeable) and
     * B→D(clears)→E yields [C].
     */
    private fun collectMergedChildren(
        list: MutableList<SemanticsNode>? = null,
        excludeDeactivated: Boolean
    ): MutableList<SemanticsNode> {
        val testChildren = list ?: mutableListOf()
        getChildrenInternal(
            excludeDeactivated = excludeDeactivated,
            mergingEnabled = false
        ).forEach {
            if (it.isMergeable) {
                testChildren.add(it)
            } else if (!it.unmergedConfig.clearsChildren) {
                it.collectMergedChildren(
                    list = testChildren,
                    excludeDeactivated = false
                )
            }
        }
        return testChildren
    }
    /**
     * Builds a child on a fresh LayoutNode's wrapper. Its IdentifiedModifier runs block to set the
     * properties, and merging is turned off for it.
     */
    private fun createReplacedChild(
        parentData: ParentData?,
        block: (PropertyReceiver) -> Unit
    ): SemanticsNode {
        val replacedWrapper: NodeWrapper = LayoutNode(true).outerWrapper
        // Example: id 5 gives 1000000005 for parent data and 2000000005 for a label. Ids above
        // 147483647 overflow the label sum.
        val id =
            if (parentData != null) this.id + REPLACED_CHILDREN_OFFSET
            else this.id + FAKE_CHILDREN_OFFSET

        val replacedOuterWrapper = OuterWrapper(
            replacedWrapper,
            IdentifiedModifier(id, false, false, block)
        )
        return SemanticsNode(
            replacedOuterWrapper,
            mergingEnabled = false
        ).also {
            it.isDeactivated = true
            // Lets parent return this node without searching the ancestors of the new LayoutNode.
            it.parentNode = this
        }
    }

    companion object {
        private const val REPLACED_CHILDREN_OFFSET = 1000000000
        private const val FAKE_CHILDREN_OFFSET = 2_000_000_000
    }
}
