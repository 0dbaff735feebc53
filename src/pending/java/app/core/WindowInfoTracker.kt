/*
 * Fans window layout updates out from an optional backend to consumers, each bound to an activity
 * and an executor. The backend hears about an activity when its first consumer registers and again
 * after its last one unregisters. Each layout change is cached in lastInfo, so a later consumer of
 * an already-bound activity gets the last value at once. A companion-wide lock serializes register
 * and unregister, while the copy-on-write list lets callbacks iterate it without taking that lock.
 */
package app.core

import android.app.Activity
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executor
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

class WindowInfoTracker(
    private var extensionBackend: LayoutExtension?
) : ActivityCallbackRegistrar {

    private val listeners = CopyOnWriteArrayList<ConsumerEntry>()

    init {
        extensionBackend?.setCallback(LayoutChangeListener())
    }

    override fun register(
        activity: Activity,
        executor: Executor,
        consumer: ValueConsumer<WindowLayoutInfoData>,
    ) {
        lock.withLock {
            val backend = extensionBackend
            // With no backend, the consumer gets an empty layout immediately on the calling thread
            // and is never stored; it must be a ForwardingConsumer, or the cast throws.
            if (backend == null) {
                val value = WindowLayoutInfoData(emptyList())
                (consumer as ForwardingConsumer).target.deliver(value)
                return
            }

            // This is checked before the add, so it reflects only earlier registrations for this
            // activity.
            val isActivityBind = listeners.any { it.activity == activity }
            val newEntry = ConsumerEntry(activity, executor, consumer)
            listeners.add(newEntry)

            if (isActivityBind) {
                // Already registered with the backend: replay the last reported value to the new entry
                val listenerEntry = listeners.firstOrNull { activity == it.activity } ?: return
                val lastEmittedCopy = listenerEntry.lastInfo ?: return
                newEntry.lastInfo = lastEmittedCopy
                newEntry.executor.execute { newEntry.callback.accept(lastEmittedCopy) }
            } else {
                backend.onListenerAdded(activity)
            }
        }
    }

    override fun unregister(consumer: ValueConsumer<WindowLayoutInfoData>) {
        lock.withLock {
            var backend = extensionBackend ?: return

            // Get the information we need to unregister the activity listener
            val consumersToRemove = listeners.filterTo(ArrayList()) { it.callback === consumer }
            listeners.removeAll(consumersToRemove)
            consumersToRemove.forEach { consumerEntry ->
                // Only unregister Activity callbacks when we no longer have a listener
                val activity = consumerEntry.activity
                // The entries are removed before this check, so the backend is told only once no
                // entry for that activity remains.
                if (listeners.any { it.activity == activity }) return@forEach

                backend.onListenerRemoved(activity)
            }
        }
    }

    private class ConsumerEntry(
        val activity: Activity,
        val executor: Executor,
        val callback: ValueConsumer<WindowLayoutInfoData>
    ) {
        /* Most recently emitted value or null if no value has been reported yet. */
        var lastInfo: WindowLayoutInfoData? = null
    }

    private inner class LayoutChangeListener : LayoutExtension.Callback {
        override fun onLayoutChanged(activity: Activity, windowLayoutInfoData: WindowLayoutInfoData) {
            // This runs without the lock; the copy-on-write list gives a stable snapshot, and each
            // consumer is invoked on its own executor.
            val listenerEntries = listeners.filter { it.activity == activity }
            for (entry in listenerEntries) {
                entry.lastInfo = windowLayoutInfoData
                entry.executor.execute { entry.callback.accept(windowLayoutInfoData) }
            }
        }
    }

    companion object {
        @Volatile
        private var instance: WindowInfoTracker? = null
        private val lock = ReentrantLock()
    }
}
