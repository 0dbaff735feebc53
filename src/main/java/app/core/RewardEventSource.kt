package app.core

import io.reactivex.disposables.Disposable

/** Hands granted rewards to the screen that shows the reward dialog (RewardEventRelay). */
interface RewardEventSource {
    fun post(event: PermissionRequest)
    fun subscribe(callback: (PermissionRequest) -> Unit): Disposable
}
