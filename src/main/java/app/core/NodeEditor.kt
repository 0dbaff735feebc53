package app.core

/**
 * Applies tree edits relative to a cursor node, current, which descendInto and ascend move. Index
 * and count arguments refer to the children of current. The receiver is told when a set of changes
 * begins and ends through onBeginChanges and onEndChanges.
 */
interface NodeEditor<N> {

    /**
     * The node to which insert operations are currently being applied.
     */
    val current: N

    /**
     * Inserts [instance] into the [current] node at [index], traversing top-down.
     * @see [insertBottomUp]
     */
    fun insertTopDown(index: Int, instance: N)

    /**
     * Inserts [instance] into the [current] node at [index], traversing bottom-up.
     */
    fun insertBottomUp(index: Int, instance: N)

    /**
     * Remove nodes from the current node.
     * @param index The index into the [current] node where children should be removed.
     * @param count the number of children to remove.
     */
    fun removeNodes(index: Int, count: Int)

    /**
     * Move child nodes within the current node.
     * @param from the index to move nodes from.
     * @param to the index to move nodes to.
     * @param count the number of nodes to move.
     */
    fun moveNodes(from: Int, to: Int, count: Int)

    /**
     * Clears all the children from the current node.
     */
    fun clear()

    /**
     * Descend down into a node.
     */
    fun descendInto(instance: N)

    /**
     * Ascend into a parent to modify children of.
     */
    fun ascend()

    /**
     * Event to signal that the receiver has started to receive a set of changes.
     */
    fun onBeginChanges()

    /**
     * Event to signal that the receiver is finished receiving the last set of changes.
     */
    fun onEndChanges()
}
