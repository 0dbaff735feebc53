package app.core

import androidx.compose.runtime.MonotonicFrameClock
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

object SdkFrameClock : MonotonicFrameClock {
    override suspend fun <R> withFrameNanos(block: (Long) -> R): R {
        // Waits about one 60 Hz frame on the main thread, then reports the current time.
        return withContext(Dispatchers.Main) {
            delay(16)
            // The time is read after the delay, which waits at least 16 ms and is not tied to
            // display vsync.
            block(System.nanoTime())
        }
    }
}
