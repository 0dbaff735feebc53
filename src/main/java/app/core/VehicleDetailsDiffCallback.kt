package app.core

import androidx.recyclerview.widget.DiffUtil

/**
 * A [DiffUtil.ItemCallback] for [VehicleDetails] items, which are identified by their id.
 */
class VehicleDetailsDiffCallback : DiffUtil.ItemCallback<Any>() {
    /**
     * Both casts throw ClassCastException if the list holds anything other than VehicleDetails.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return (oldItem as VehicleDetails).id == (newItem as VehicleDetails).id
    }

    /**
     * Relies on VehicleDetails.equals to decide whether to rebind.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return (oldItem as VehicleDetails).equals(newItem as VehicleDetails)
    }
}
