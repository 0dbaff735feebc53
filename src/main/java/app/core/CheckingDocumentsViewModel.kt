package app.core

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.we.weshare.account.data.ActionStatus

/**
 * The licence revalidation's checking-documents screen: it tracks the check it waits for (after
 * a video call, [isVideoCall], or after the scan), refreshes the account status every 30 s
 * (RevalidationStatusFetchJob; at once after a video call) and leaves once the licence's
 * revalidation is no longer pending: done (no status left) exits through the session, any other
 * status closes the screen. Polling stops when the screen's view model is cleared.
 */
class CheckingDocumentsViewModel(
    val isVideoCall: Boolean,
    val trackingService: TrackingService,
    accountService: AccountService2,
    registrationMenuDelegate: StartNavigation,
) : BaseViewModel(), StartNavigation by registrationMenuDelegate {

    sealed class ViewState {
        object NavigateToDocuments : ViewState()
        object NavigateToVideo : ViewState()
        object ExitWithCleanup : ViewState()
        object Close : ViewState()
    }

    val statusUpdater = StatusUseCase(accountService)

    private val state = MutableLiveData<ViewState>(if (isVideoCall) ViewState.NavigateToVideo else ViewState.NavigateToDocuments)
    val viewState: LiveData<ViewState> get() = state

    init {
        addDisposable(accountService.userAccountStatus.subscribe { status ->
            when (status.dlRevalidationStatus) {
                ActionStatus.PENDING -> Unit
                null -> state.postValue(ViewState.ExitWithCleanup)
                else -> state.postValue(ViewState.Close)
            }
        })
        if (isVideoCall) accountService.refresh()
        RevalidationStatusFetchJob(this).fetchRevalidationStatus(CoroutineScopeHolder(viewModelScope.coroutineContext))
    }
}
