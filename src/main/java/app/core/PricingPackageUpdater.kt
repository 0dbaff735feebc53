package app.core

import arrow.core.Either
import com.we.weshare.http.okhttp.FirebaseData
import com.we.weshare.pricepackages.domain.PricePackagesApi
import com.we.weshare.pricepackages.domain.dto.UpdatePricePackageRequest

/**
 * Books a price package for the running journey (updateTripPricingPackage) and gives the package
 * as the backend holds it; with no journey running the package is kept for the reservation, which
 * sends it along, so no call is made.
 */
class PricingPackageUpdater(
    private val api: PricePackagesApi,
    private val journeyBus: ActionStateSource,
    private val mapper: PricePackageMapper
) {
    suspend operator fun invoke(item: PricePackageItem): Either<Throwable, PricePackageItem> {
        val journeyId = journeyBus.journeyObservable().latest()?.takeUnless { it.isIdle() }?.id
            ?: return Either.Right(item)
        return try {
            Either.Right(mapper.convert(api.updatePricingPackage(FirebaseData(UpdatePricePackageRequest(journeyId, item.id))).data))
        } catch (e: Exception) {
            Either.Left(e)
        }
    }
}
