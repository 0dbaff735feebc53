package app.core

import com.we.weshare.http.assets.dto.VehicleDamageResponse
import com.we.weshare.http.rental.dto.AreaOfOperationResponse
import com.we.weshare.http.rental.dto.SpecialZoneResponse
import com.we.weshare.http.rental.dto.VehicleResponse

/** The damages of one area of a vehicle: the image URLs reported for [position]. */
data class ItemGroup(val position: VehiclePosition, val items: List<String>)

/** The converters [AssetsApiWrapperImpl] takes from its mapper ([OperationMappers]). */
interface AppServices {
    fun vehicleConverter(): Converter<VehicleResponse, VehicleInfo>
    fun areaOfOperationConverter(): Converter3<AreaOfOperationResponse, AreaOfOperation>
    fun specialZoneConverter(): Converter3<SpecialZoneResponse, SpecialZone>
    fun vehicleDamagesConverter(): Converter<List<VehicleDamageResponse>, List<ItemGroup>>
}

/** A failed lookup is retried as the other repositories retry theirs. */
fun <T> Single<T>.retryWithDelay(): Single<T> = retryWhen(RetryWithBackoff(5, 500L, 0.1f))

internal fun AssetsApiWrapperImpl.toSpecialZones(zones: List<SpecialZoneResponse>): List<SpecialZone> =
    zones.map(mapper.specialZoneConverter()::convert)

internal fun AssetsApiWrapperImpl.toServiceArea(areas: List<AreaOfOperationResponse>): List<AreaOfOperation> =
    areas.map(mapper.areaOfOperationConverter()::convert)

internal fun AssetsApiWrapperImpl.assets(vehicles: List<VehicleResponse>): List<VehicleInfo> =
    vehicles.map(mapper.vehicleConverter()::convert)
