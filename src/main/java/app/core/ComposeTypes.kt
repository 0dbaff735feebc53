package app.core

import androidx.compose.runtime.MonotonicFrameClock

// The Compose runtime's frame clock under the name the Compose copies use.
typealias FrameClock = MonotonicFrameClock
