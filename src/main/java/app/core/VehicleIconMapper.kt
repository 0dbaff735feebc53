/*
 * Maps a car model to an icon drawable by the model's enum ordinal, returning 0 for ordinals 0 and
 * 3.
 */
package app.core

import kotlin.NoWhenBranchMatchedException
import com.we.weshare.R

class VehicleIconMapper : FallbackImageResolver {
    /**
     * Depends on CarModel's declaration order, and any ordinal above 3 throws.
     */
    override fun getIconResId(vehicleModel: CarModel): Int = when (vehicleModel.ordinal) {
        0 -> 0
        1 -> R.drawable.vehicle_icon_id3
        2 -> R.drawable.vehicle_icon_id4
        3 -> 0
        else -> throw NoWhenBranchMatchedException()
    }
}
