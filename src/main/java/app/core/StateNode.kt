/*
 * Linked record of snapshot state, stamped with the snapshot id current at its creation.
 */
package app.core

import androidx.compose.runtime.snapshots.Snapshot

abstract class StateNode {
    abstract fun copy(): StateNode
    abstract fun link(source: StateNode)
    var next: StateNode? = null
    var sequenceNumber = Snapshot.current.id
}
