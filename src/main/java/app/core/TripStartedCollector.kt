/*
 * For each journey whose vehicle has an id, sets dialogTripStarted to a state holding true and
 * that id; other journeys are ignored.
 */
package app.core

import kotlinx.coroutines.flow.FlowCollector

class TripStartedCollector(val dialogStateObserver: DialogStateObserverImpl) :
    FlowCollector<Journey> {
    override suspend fun emit(value: Journey) {
        value.vehicle?.id?.let {
            dialogStateObserver.dialogTripStarted.setValue(CarCleanlinessDialogState(true, it))
        }
    }
}
