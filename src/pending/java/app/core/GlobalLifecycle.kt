/*
 * Lifecycle that always reports RESUMED. Adding an observer immediately runs its create, start and
 * resume callbacks, and removing one does nothing.
 */
package app.core

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver

internal object GlobalLifecycle : Lifecycle() {

    private val defaultObserver = NoOpLifecycleOwner

    override fun getCurrentState() = State.RESUMED

    /**
     * Only DefaultLifecycleObserver exposes callbacks this object can call, so any other observer
     * gets IllegalArgumentException. The callbacks receive NoOpLifecycleOwner as the owner.
     */
    override fun addObserver(observer: LifecycleObserver) {
        (observer as? DefaultLifecycleObserver)?.run {
            onCreate(defaultObserver)
            onStart(defaultObserver)
            onResume(defaultObserver)
        } ?: throw IllegalArgumentException(
            "$observer must implement androidx.lifecycle.DefaultLifecycleObserver."
        )
    }

    override fun removeObserver(observer: LifecycleObserver) {
        // Do nothing.
    }

    override fun toString() = "coil.request.GlobalLifecycle"
}
