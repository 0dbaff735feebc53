package app.core

/**
 * Holds child pointer input nodes and forwards each event pass to them.
 */
open class PointerInputNodeList {

    /**
     * The list starts with room for 16 nodes and holds none.
     */
    val pointerInputNodes = CallbackList<PointerInputNode>(arrayOfNulls(16), 0)

    /**
     * Forwards [changes] to every child.
     *
     * @return `true` if any child reported `true`.
     */
    open fun dispatchChanges(
        changes: Map<PointerKey, PointerChange>,
        parentCoordinates: NodeCoordinates,
        internalPointerEvent: PointerEventState,
        isInBounds: Boolean
    ): Boolean {
        var hit = false
        pointerInputNodes.forEach {
            // The child call sits left of ||, so every child is dispatched even after an earlier
            // one reported true.
            hit = it.dispatchChanges(changes, parentCoordinates, internalPointerEvent, isInBounds) || hit
        }
        return hit
    }

    /**
     * Removes the children that no longer track any pointer.
     */
    open fun removeDetachedNodes(internalPointerEvent: PointerEventState) {
        // Iterate backwards so that removals do not shift the entries still to be visited.
        for (index in (pointerInputNodes.size - 1) downTo 0) {
            if (pointerInputNodes[index].pointerIds.isEmpty()) {
                pointerInputNodes.removeAt(index)
            }
        }
    }

    open fun cancel() {
        pointerInputNodes.forEach {
            it.cancel()
        }
    }

    /**
     * Pruning runs after every child has had the final pass, so nodes that lost their last pointer
     * during it are dropped.
     */
    open fun dispatchFinalEventPass(internalPointerEvent: PointerEventState): Boolean {
        var dispatchedToAChild = false
        // Final pass.
        pointerInputNodes.forEach {
            // The child call comes first in the expression, so no child is skipped once one
            // returns true.
            dispatchedToAChild = it.dispatchFinalEventPass(internalPointerEvent) || dispatchedToAChild
        }
        // Prune children without pointers.
        removeDetachedNodes(internalPointerEvent)
        return dispatchedToAChild
    }

    /**
     * Main pass.
     */
    open fun dispatchMainEventPass(
        changes: Map<PointerKey, PointerChange>,
        parentCoordinates: NodeCoordinates,
        internalPointerEvent: PointerEventState,
        isInBounds: Boolean
    ): Boolean {
        var dispatchedToAChild = false
        pointerInputNodes.forEach {
            // Same ordering as above: every child gets the main pass regardless of earlier
            // results.
            dispatchedToAChild = it.dispatchMainEventPass(
                changes,
                parentCoordinates,
                internalPointerEvent,
                isInBounds
            ) || dispatchedToAChild
        }
        return dispatchedToAChild
    }

    /**
     * Removes and cancels the children whose filter is no longer attached and recurses into
     * the remaining ones.
     */
    fun cleanUpNodes() {
        var index = 0
        while (index < pointerInputNodes.size) {
            val it = pointerInputNodes[index]
            if (!it.pointerInputFilter.isAttached()) {
                // index is not advanced after a removal, because the next node shifts into this
                // slot.
                pointerInputNodes.removeAt(index)
                it.cancel()
            } else {
                ++index
                it.cleanUpNodes()
            }
        }
    }
}
