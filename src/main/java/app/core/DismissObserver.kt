package app.core

import androidx.lifecycle.Observer
import com.we.weshare.rental.map.util.dialogs.MapDialogsHandler

/**
 * The map dialogs handler's observer of the trip start's car cleanliness state (id 1, on
 * DialogStateObserver.getDialogTripStarted): a state to show asks through the handler's car
 * cleanliness helper whether the rented car is clean.
 */
class DismissObserver(
    private val handler: MapDialogsHandler,
    private val target: MapDialogsHandler.DismissDialogObserver,
    private val caseId: Int,
) : Observer<CarCleanlinessDialogState> {
    override fun onChanged(value: CarCleanlinessDialogState) {
        if (caseId != 1) throw IllegalArgumentException("DismissObserver($caseId) is not in the build")
        if (value.shouldShow) {
            handler.carCleanlinessDialogHelper.showDialog(target.activity, value.vehicleId)
        }
    }
}
