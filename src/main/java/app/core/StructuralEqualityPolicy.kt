/*
 * Snapshot mutation policy that treats two values as equivalent whenever equals holds.
 */
package app.core

import androidx.compose.runtime.SnapshotMutationPolicy

object StructuralEqualityPolicy : SnapshotMutationPolicy<Any?> {
  override fun equivalent(a: Any?, b: Any?) = (a == b)
  override fun toString() = "StructuralEqualityPolicy"
}
