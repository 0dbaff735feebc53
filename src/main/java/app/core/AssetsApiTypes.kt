package app.core

import com.we.weshare.http.assets.dto.VehicleDamageResponse
import com.we.weshare.http.rental.dto.AreaOfOperationResponse
import com.we.weshare.http.rental.dto.LocationResponse
import com.we.weshare.http.rental.dto.SpecialZoneResponse
import com.we.weshare.http.rental.dto.VehicleResponse
import org.koin.core.context.GlobalContext

/** [RentalApi2]'s lookups answer RxJava 2 Singles. */
typealias SingleResponse<T> = Single<T>

/** [RentalApi2]'s suspend lookups answer a [Result]. */
typealias ApiResult<T> = Result<T>

/** The damages of one area of a vehicle: the image URLs reported for [position]. */
data class ItemGroup(val position: VehiclePosition, val items: List<String>)

/** The converters [AssetsApiWrapperImpl] takes from its mapper. */
fun interface AppServices {
    fun vehicleDamagesConverter(): Converter<List<VehicleDamageResponse>, List<ItemGroup>>
}

/** A failed lookup is retried as the other repositories retry theirs. */
fun <T> Single<T>.retryWithDelay(): Single<T> = retryWhen(RetryWithBackoff(5, 500L, 0.1f))

@Suppress("UNCHECKED_CAST")
internal fun toSpecialZones(zones: List<SpecialZoneResponse>): List<SpecialZone> =
    zones.map(SpecialZoneMapper(ResponseMapper(4) as Converter3<LocationResponse, WeLocation>)::convert)

internal fun toServiceArea(areas: List<AreaOfOperationResponse>): List<AreaOfOperation> =
    areas.map(AreaOfOperationMapper()::convert)

internal fun assets(vehicles: List<VehicleResponse>): List<VehicleInfo> =
    vehicles.map(GlobalContext.get().koin.get<VehicleMapper>()::convert)
