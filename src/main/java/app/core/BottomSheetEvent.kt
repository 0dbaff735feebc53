package app.core

/** The selected marker as the bottom sheet takes it: a vehicle to show, or none. */
sealed class BottomSheetEvent {
    object Deselected : BottomSheetEvent()
    data class ShowVehicleBottomSheet(val vehicle: VehicleInfo) : BottomSheetEvent()
}
