package app.core

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * A view model that its screen registers as a lifecycle observer: [onLifecycleEvent] runs when the
 * screen is stopped (left, or put in the background).
 */
interface ScreenLifecycleObserver : DefaultLifecycleObserver {
    fun onLifecycleEvent(owner: LifecycleOwner)

    override fun onStop(owner: LifecycleOwner) = onLifecycleEvent(owner)
}
