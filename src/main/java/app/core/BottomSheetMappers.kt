/*
 * Turns a journey event into a sheet event: a Vehicle event with details shows that vehicle, and
 * anything else deselects.
 */
package app.core

import io.reactivex.functions.Function

object BottomSheetMappers {
    @JvmField
    val TO_SHOW_VEHICLE_BOTTOM_SHEET = Function<JourneyStateEvent, BottomSheetEvent> {
        val vehicle = (it as? JourneyStateEvent.Vehicle)?.details
        if (vehicle == null) BottomSheetEvent.Deselected else BottomSheetEvent.ShowVehicleBottomSheet(vehicle)
    }
}
