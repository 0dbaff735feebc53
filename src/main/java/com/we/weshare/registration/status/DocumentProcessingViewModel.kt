/*
 * Watches registration progress and tells the screen where to go next: Done once the registration
 * steps are completed, Retry when the personal profile is rejected. Both subscriptions start in
 * onCreate and are cleared in onDestroy, so the class acts only after it is added as a lifecycle
 * observer.
 */
package com.we.weshare.registration.status

import app.core.AccountService2
import app.core.BaseViewModel2
import app.core.EventQueue
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.core.isProfileRejected
import app.core.StartNavigation

open class DocumentProcessingViewModel(val accountService: AccountService2,
                                  val registrationMenuDelegate: StartNavigation) : BaseViewModel2(), DefaultLifecycleObserver, StartNavigation by registrationMenuDelegate {
    sealed class DocumentProcessingEvent {
        object Done : DocumentProcessingEvent()
        object Retry : DocumentProcessingEvent()
    }

    val uiEvents = EventQueue<DocumentProcessingEvent>()
    override fun onStart(owner: LifecycleOwner) {

    }

    override fun onResume(owner: LifecycleOwner) {

    }

    override fun onDestroy(owner: LifecycleOwner) {
        disposables.clear()
    }

    override fun onCreate(owner: LifecycleOwner) {
        // distinctUntilChanged skips consecutive equal steps values, so a repeated completed state
        // does not post Done again.
        addDisposable(accountService.getRegistrationSteps()
            .distinctUntilChanged().subscribe { steps ->
                if (steps.isCompleted()) {
                    uiEvents.post(DocumentProcessingEvent.Done)
                }
            })
        // The two streams post independently, so both Done and Retry can reach the screen.
        addDisposable(accountService.userAccountStatus
            .distinctUntilChanged().subscribe { account ->
                if (account.personal.isProfileRejected) {
                    uiEvents.post(DocumentProcessingEvent.Retry)
                }
            })
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }
}
