package app.core

import arrow.core.Either
import com.we.weshare.pricepackages.domain.PricePackagesApi
import io.reactivex.Observable
import kotlin.coroutines.cancellation.CancellationException

/**
 * The price packages on offer for the running journey's vehicle (or the one selected on the map),
 * from getPricingPackages, with the journey's active package and booking time; or the failure.
 */
class FetchPricingPackagesUseCase(
    private val api: PricePackagesApi,
    private val journeyBus: ActionStateSource,
    private val mapState: MapStateHolder,
    private val mapper: PricePackageMapper
) {
    suspend operator fun invoke(unit: Unit): Either<Throwable, List<PricePackageItem>> = try {
        val journey = journeyBus.journeyObservable().latest()?.takeUnless { it.isIdle() }
        val vehicle = journey?.vehicle ?: mapState.selectedVehicle.latest()?.vehicle
        Either.Right(api.getPricingPackages(vehicle?.modelName, null, journey?.activePricingPackage?.id,
            journey?.reservationStartTime).data.map(mapper::convert))
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Either.Left(e)
    }
}

/** The stream's current value, or null while it holds none. */
internal fun <T : Any> Observable<T>.latest(): T? {
    var value: T? = null
    take(1).subscribe { value = it }.dispose()
    return value
}
