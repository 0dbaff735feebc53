package app.core

import android.os.Looper

/**
 * Lazily picks [LooperFrameClock] when a main looper exists and [SdkFrameClock] otherwise.
 */
object MainDispatcherHolder {

    /**
     * The choice is made on the first access to value and then cached.
     */
    val result = lazy {
        if (Looper.getMainLooper() != null) {
            LooperFrameClock.instance
        } else {
            SdkFrameClock.instance
        }
    }
}
