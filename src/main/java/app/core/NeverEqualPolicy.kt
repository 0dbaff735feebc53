/*
 * Treats no two values as equivalent, so each write counts as a change; merge returns null,
 * leaving conflicts unmerged.
 */
package app.core

import androidx.compose.runtime.SnapshotMutationPolicy

object NeverEqualPolicy : SnapshotMutationPolicy<Any?> {
    override fun equivalent(a: Any?, b: Any?) = false
    override fun merge(previous: Any?, current: Any?, applied: Any?) = null

    override fun toString() = "NeverEqualPolicy"
}
