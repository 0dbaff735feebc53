package app.core

import androidx.lifecycle.LiveData

/**
 * The states of the map's dialogs (DialogStateObserverImpl), which MapDialogsHandler observes and
 * starts and stops with the map's lifecycle.
 */
interface DialogStateObserver {
    /** The outage state: Initial shows the idle outage dialog, Success the outage alert, Failure closes them. */
    fun getOutageTypeState(): LiveData<SearchState>
    /** The promotion results (promotion links). */
    fun getDialogStateEvents(): LiveData<CreditState>
    /** The credit states the promotion manager hands its listener. */
    fun getDialogEvents(): LiveData<CreditState>
    /** Whether the update dialog shows. */
    fun getUpdateState(): LiveData<Boolean>
    fun getRevalidationState(): LiveData<RevalidationDialogState>
    fun getDialogTripStarted(): LiveData<CarCleanlinessDialogState>
    fun getTripStartedState(): LiveData<DialogEvent>

    fun observeOutageStatus()
    fun observePromotions()
    fun observeCredits()
    fun observePricePackages()
    fun observeAccountStatus()
    fun observeTripStartedEvents()

    fun dispose()
    fun clearDialogScope()
    fun clearUpdates()
    fun clear()
}
