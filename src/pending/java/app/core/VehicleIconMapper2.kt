/*
 * Maps a CarModel's ordinal to a fixed Int: ordinals 0 and 3 give 0, 1 and 2 give set values, and
 * any other ordinal throws.
 */
package app.core

class VehicleIconMapper2 : FallbackImageResolver {
    override fun getFallbackIcon(vehicleModel: CarModel): Int {
        return when (vehicleModel.ordinal) {
            0, 3 -> {
                0
            }
            1 -> {
                2131233175
            }
            2 -> {
                2131233176
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
