package app.core

import com.we.weshare.account.data.ActionStatus

/**
 * The map's driving-licence revalidation dialog, from the account status
 * (DialogStateObserverImpl.observeAccountStatus): a revalidation the user is asked for (forced,
 * with the licence's revalidation status), a rejected revalidation, or none on file yet.
 */
sealed class RevalidationDialogState {
    data class Required(val status: ActionStatus?) : RevalidationDialogState()
    object Rejected : RevalidationDialogState()
    object Missing : RevalidationDialogState()
}
