/*
 * Relays permission requests to subscribers through an Rx publish subject, and holds an event
 * posted while nobody subscribes until the next subscriber arrives.
 */
package app.core

import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject

class RewardEventRelay : RewardEventSource {
    private val eventSubject = PublishSubject.create<PermissionRequest>()

    // Kept until the next subscriber arrives when nobody is listening
    private var pendingEvent: PermissionRequest? = null

    override fun post(event: PermissionRequest) {
        if (eventSubject.hasObservers()) {
            eventSubject.onNext(event)
        } else {
            // Only the latest unobserved event is kept, so an earlier pending one is overwritten.
            pendingEvent = event
        }
    }

    override fun subscribe(callback: (PermissionRequest) -> Unit): Disposable {
        if (pendingEvent != null) {
            // The pending event goes only to this callback, before it subscribes, and later
            // subscribers never see it.
            callback.invoke(pendingEvent!!)
            pendingEvent = null
        }
        return eventSubject.subscribe { callback(it) }
    }
}
