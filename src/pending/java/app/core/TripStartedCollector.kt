package app.core

import kotlinx.coroutines.flow.FlowCollector

class TripStartedCollector(val dialogStateObserver: DialogStateObserverImpl) :
    FlowCollector<Rental> {
    override suspend fun emit(value: Rental) {
        // A rental with no vehicle or no vehicle id shows no dialog.
        value.vehicle()?.id?.let {
            dialogStateObserver.dialogTripStarted.l(CarCleanlinessDialogState(true, it))
        }
    }
}
