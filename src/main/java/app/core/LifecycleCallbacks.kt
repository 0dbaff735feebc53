package app.core

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/** A view model that its screen registers as a lifecycle observer: it starts its work when the screen is created. */
interface LifecycleCallbacks : DefaultLifecycleObserver {
    fun onOwnerEvent(owner: LifecycleOwner)

    override fun onCreate(owner: LifecycleOwner) = onOwnerEvent(owner)
}
