package app.core

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MonotonicFrameClock
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.ui.unit.LayoutDirection

// Compose types under the names the Compose copies use.
typealias FrameClock = MonotonicFrameClock
typealias MutationPolicy<T> = SnapshotMutationPolicy<T>
typealias Disposable3 = DisposableEffectResult
typealias LayoutDirection2 = LayoutDirection
typealias TextButtonScope = RowScope
