/*
 * Converts damage responses into item groups, keeping input order, with one group per response.
 */
package app.core

import com.we.weshare.http.assets.dto.VehicleDamageResponse

class DamageMapper : Converter<List<VehicleDamageResponse>, List<ItemGroup>> {
    override fun convert(input: List<VehicleDamageResponse>): List<ItemGroup> {
        // Each area maps to the first VehiclePosition with an equal label, falling back to OTHER;
        // images pass through unchanged.
        return input.mapTo(ArrayList(input.size)) { page: VehicleDamageResponse ->
            return@mapTo ItemGroup(
                VehiclePosition.entries.find { it: VehiclePosition ->
                    return@find it.label == page.area
                } ?: VehiclePosition.OTHER, page.images

            )
        }
    }
}
