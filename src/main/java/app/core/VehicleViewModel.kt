package app.core

import androidx.databinding.BaseObservable

/**
 * One row of the vehicle list (vehicle_list_item): the vehicle's display data, the error its row
 * shows (none in the list), and the events a click on the row goes to.
 */
class VehicleViewModel(
    val details: VehicleDetails,
    val events: LiveEvent<VehicleSelection>,
    val error: ErrorTypePluginError? = null,
) : BaseObservable()

/** The error text a vehicle's row shows under its range. */
class ErrorTypePluginError(val text: String)
