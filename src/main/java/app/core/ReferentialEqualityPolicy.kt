package app.core

import androidx.compose.runtime.SnapshotMutationPolicy

/**
 * [SnapshotMutationPolicy] that uses referential equality.
 *
 * Referential equality is when both arguments point to the same object. The Kotlin
 * referential equality operator is `===`.
 */
internal object ReferentialEqualityPolicy : SnapshotMutationPolicy<Any?> {
    /**
     * Distinct instances with equal contents are never treated as equivalent.
     */
    override fun equivalent(a: Any?, b: Any?) = a === b
    override fun toString(): String = "ReferentialEqualityPolicy"
}
