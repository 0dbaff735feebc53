/*
 * Runs one node of a pointer hit path through a cycle of three calls. dispatchChanges converts the
 * changes of the pointers this node tracks into local coordinates and builds the event.
 * dispatchMainEventPass delivers that event to the filter in the Initial phase, then to the
 * children, then in the Main phase. dispatchFinalEventPass delivers the Final phase, recurses into
 * the children and then resets the node. pendingChanges, previousEvent and layoutCoordinates carry
 * data between these calls, so both passes rely on dispatchChanges having run earlier in the same
 * cycle. isAttached, previousHandled and isDispatching together decide whether a move is reported
 * as Enter, Exit or Move.
 */
package app.core

/**
 * A node in the pointer input hit path that forwards pointer events to its [PointerInputFilter]
 * and to its child nodes.
 */
internal class PointerInputNode(val pointerInputFilter: PointerInputFilter) :
    PointerInputNodeList() {
    /**
     * Filled from the filter in dispatchChanges and set to null at the end of the final pass. The
     * passes read it with !! only when pendingChanges is non-empty, which happens only after
     * dispatchChanges has set it.
     */
    var layoutCoordinates: DrawScope? = null
    /**
     * The last event built by dispatchChanges. The passes deliver it, removeDetachedNodes reads
     * it, and the next Move is compared against it by position.
     */
    var previousEvent: PointerEvent? = null
    /**
     * Saves isAttached as it was before removeDetachedNodes cleared it, so the next
     * dispatchChanges can tell whether the in-bounds state changed.
     */
    var previousHandled: Boolean = false
    /**
     * Ids of the pointers this node receives changes for; changes with any other id are ignored in
     * dispatchChanges.
     */
    val pointerIds = CallbackList<PointerId>(arrayOfNulls(16), 0)
    /**
     * Whether the pointer counts as inside this node. It starts true, is cleared in
     * removeDetachedNodes, and can be set again from the bounds check in dispatchChanges.
     */
    var isAttached = true
    /**
     * True when the last event seen by removeDetachedNodes was an Exit. An Enter that arrives
     * while previousHandled is set and this flag is false is rewritten as a Move.
     */
    var isDispatching = true
    /**
     * Changes for tracked pointers in local coordinates, keyed by id. A non-empty map means the
     * passes have something to deliver, and it is emptied after the final pass.
     */
    val pendingChanges = mutableMapOf<PointerId, PointerInputChange>()

    /**
     * Children are cancelled before this node's filter, so cancellation runs from the deepest
     * nodes upward.
     */
    override fun cancel() {
        pointerInputNodes.forEach { child -> child.cancel() }
        pointerInputFilter.onCancel()
    }

    override fun removeDetachedNodes(node: HitPathTracker) {
        super.removeDetachedNodes(node)
        // Without a previous event there is nothing to check, and isAttached keeps its value.
        val event = previousEvent ?: return
        previousHandled = isAttached
        // A released pointer stops being tracked when the tracker no longer holds its id or when
        // this node is not attached; pressed pointers stay tracked.
        event.changes.forEach { change ->
            if (!change.pressed) {
                if (!node.contains(change.id) || !isAttached) {
                    pointerIds.remove(PointerId(change.id))
                }
            }
        }
        // Cleared only after its value has been saved in previousHandled.
        isAttached = false
        isDispatching = event.type.sameValue(PointerEventType.Exit)
    }

    override fun dispatchMainEventPass(
        changes: Map<PointerId, PointerInputChange>,
        parentCoordinates: DrawScope,
        node: HitPathTracker,
        isInBounds: Boolean
    ): Boolean {
        // Delivers only if dispatchChanges left changes here and the filter is still attached;
        // otherwise it returns false to report that nothing was dispatched.
        if (pendingChanges.isNotEmpty() && pointerInputFilter.isAttached) {
            val event = previousEvent!!
            val layoutCoordinatesOwner = layoutCoordinates!!.positionInRoot()
            pointerInputFilter.dispatchPointerEvent(
                event, PointerPhase.Initial, layoutCoordinatesOwner
            )
            // The attach check is repeated after each call because the filter may detach while
            // handling. Children receive this node's local changes and coordinates as their parent
            // data.
            if (pointerInputFilter.isAttached) {
                pointerInputNodes.forEach { child ->
                    child.dispatchMainEventPass(
                        pendingChanges, layoutCoordinates!!, node, isInBounds
                    )
                }
            }
            if (pointerInputFilter.isAttached) {
                pointerInputFilter.dispatchPointerEvent(
                    event,
                    PointerPhase.Main,
                    layoutCoordinatesOwner
                )
            }
            return true
        }

        return false
    }

    override fun dispatchFinalEventPass(node: HitPathTracker): Boolean {
        var hit = false
        // hit records whether the Final phase was delivered at this node.
        if (pendingChanges.isNotEmpty() && pointerInputFilter.isAttached) {
            hit = true
            val event = previousEvent!!
            val layoutCoordinatesOwner = layoutCoordinates!!.positionInRoot()
            pointerInputFilter.dispatchPointerEvent(
                event,
                PointerPhase.Final,
                layoutCoordinatesOwner
            )
            if (pointerInputFilter.isAttached) {
                pointerInputNodes.forEach { child -> child.dispatchFinalEventPass(node) }
            }
        }
        // Runs on every final pass, whether or not anything was dispatched, so pointer tracking
        // and the attach flags move forward each cycle.
        removeDetachedNodes(node)

        // Until the next dispatchChanges, both passes now find nothing pending and do not deliver.
        pendingChanges.clear()
        layoutCoordinates = null
        return hit
    }

    override fun dispatchChanges(
        changes: Map<PointerId, PointerInputChange>,
        parentCoordinates: DrawScope,
        node: HitPathTracker,
        isInBounds: Boolean
    ): Boolean {
        // The superclass dispatches to the children first; its result later decides whether an
        // unchanged Move still counts as handled.
        val result = super.dispatchChanges(changes, parentCoordinates, node, isInBounds)
        // A detached filter takes no changes; returning here leaves pendingChanges and pointerIds
        // untouched.
        if (!pointerInputFilter.isAttached) {
            return true
        }

        layoutCoordinates = pointerInputFilter.layoutCoordinates

        changes.forEach { (id, change) ->
            if (pointerIds.contains(PointerId(id.id))) {
                // Only changes of pointers tracked by this node are dispatched.

                // Convert these changes from the parent's coordinates into local coordinates
                val localCurrentEvents = mutableListOf<HistoricalChange>()
                // Historical samples keep their uptime, and only their positions are mapped.
                val changeCount1 = change.historical.size
                repeat(changeCount1) { index ->
                    val historicalChange = change.historical[index]

                    localCurrentEvents.add(
                        HistoricalChange(
                            time = historicalChange.uptime,
                            position = layoutCoordinates!!.localPositionOf(
                                parentCoordinates,
                                historicalChange.position
                            )
                        )
                    )
                }
                // Current and previous positions are mapped the same way, while the pressed
                // states, consumption, type and scroll delta are copied unchanged.
                pendingChanges[PointerId(id.id)] =
                    PointerInputChange(
                        id = change.id,
                        uptime = change.uptime,
                        currentPosition = layoutCoordinates!!.localPositionOf(
                            parentCoordinates,
                            change.position
                        ),
                        down = change.pressed,
                        previousUptime = change.previousUptime,
                        previousPosition = layoutCoordinates!!.localPositionOf(
                            parentCoordinates,
                            change.previousPosition
                        ),
                        previousDown = change.previousPressed,
                        consumed = change.consumed,
                        type = change.type,
                        historical = localCurrentEvents,
                        scrollDelta = change.scrollDelta
                    )
            }
        }

        var event: PointerEvent? = null

        // With nothing pending, control skips to the end, where tracking and the child list are
        // cleared.
        if (pendingChanges.isNotEmpty()) {
            // Walks backwards so that removeAt does not shift indices still to be visited; a
            // tracked pointer missing from this batch stops being tracked.
            for (i in (pointerIds.size - 1) downTo 0) {
                if (!changes.containsKey(PointerId(pointerIds[i].id))) {
                    pointerIds.removeAt(i)
                }
            }

            event = PointerEvent(
                pendingChanges.values.toList(),
                node
            )

            // The first change whose id the tracker holds decides the bounds state; if there is
            // none, the event type stays as built.
            val inBounds = event.changes.firstOrNull { node.contains(it.id) }
            if (inBounds != null) {
                // When the caller reports the event out of bounds, the node detaches. Otherwise a
                // detached node re-attaches only for a pressed or just-released pointer that
                // isOutOfBounds does not flag.
                if (!isInBounds) {
                    isAttached = false
                } else if (!isAttached &&
                    (inBounds.pressed || inBounds.previousPressed)
                ) {
                    val newIsAttached = !SizeModifiers.isOutOfBounds(
                        inBounds,
                        layoutCoordinates!!.positionInRoot()
                    )
                    isAttached = newIsAttached
                }

                // A Move, Enter or Exit that crosses the attach state is rewritten. For example,
                // previousHandled false with isAttached true becomes Enter, and the reverse
                // becomes Exit.
                if ((event.type.sameValue(PointerEventType.Move) ||
                        event.type.sameValue(PointerEventType.Enter) ||
                        event.type.sameValue(PointerEventType.Exit)) &&
                    isAttached != previousHandled
                ) {
                    event.type = if (isAttached) {
                        PointerEventType.Enter
                    } else {
                        PointerEventType.Exit
                    }
                } else if (event.type.sameValue(PointerEventType.Enter) &&
                    previousHandled &&
                    !isDispatching
                ) {
                    // An Enter while the node was already in, and the last event was not an Exit,
                    // becomes a Move so that entry is not reported twice.
                    event.type = PointerEventType.Move
                } else if (event.type.sameValue(PointerEventType.Exit) &&
                    isAttached &&
                    inBounds.pressed
                ) {
                    // An Exit while the node is still attached and the pointer is pressed is
                    // reported as a Move.
                    event.type = PointerEventType.Move
                }
            }

            // The old event is kept locally because previousEvent is replaced before the
            // comparison.
            val previousChange = previousEvent
            previousEvent = event
            // If the children handled nothing and this is a Move, the result is true only when the
            // pointer count changed or some position differs from the change at the same index.
            // For example, two pointers at unchanged local positions give false.
            return if (!result && event.type.sameValue(PointerEventType.Move)) {
                if (previousChange != null &&
                    previousChange.changes.size == event.changes.size
                ) {
                    var same = true
                    event.changes.forEachIndexed { index, change ->
                        if (previousChange.changes[index].position != change.position) {
                            same = false
                        }
                    }
                    !same
                } else {
                    true
                }
            } else {
                true
            }
        }
        // Reached only when nothing is pending: the node stops tracking all pointers and drops its
        // children.
        pointerIds.clear()
        pointerInputNodes.clear()
        return true
    }

    override fun toString(): String {
        return "Node(pointerInputFilter=$pointerInputFilter, children=$pointerInputNodes, " +
                "pointerIds=$pointerIds)"
    }
}
