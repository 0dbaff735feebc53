package app.core

import arrow.core.Either

/**
 * Books a price package for the running journey (UpdatePricingPackageUseCase, which moves the
 * package's expiry notifications to it) and gives the package as the backend holds it; with no
 * journey running the package is kept for the reservation, which sends it along, so no call is made.
 */
class PricingPackageUpdater(
    private val journeyBus: ActionStateSource,
    private val updatePricingPackage: UpdatePricingPackageUseCase
) {
    suspend operator fun invoke(item: PricePackageItem, minutePrice: String): Either<Throwable, PricePackageItem> {
        if (journeyBus.journeyObservable().latest()?.takeUnless { it.isIdle() }?.id == null) return Either.Right(item)
        return updatePricingPackage(item.id, minutePrice)
    }
}
