package app.core

import kotlin.NoWhenBranchMatchedException

class VehicleIconMapper : FallbackImageResolver {
    /**
     * Keyed on ordinal, so reordering CarModel constants changes the result; ordinals 0 and 3 both
     * return 0.
     */
    override fun getIconResId(vehicleModel: CarModel): Int = when (vehicleModel.ordinal) {
        0 -> 0
        1 -> 2131233173
        2 -> 2131233174
        3 -> 0
        else -> throw NoWhenBranchMatchedException()
    }
}
