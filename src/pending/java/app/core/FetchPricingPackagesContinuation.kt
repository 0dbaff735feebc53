/*
 * Suspending loader for package selection that marks the state as loading, reads the current
 * booking once, then either skips the fetch or requests pricing packages and writes the result
 * into the state.
 */
package app.core

import kotlinx.coroutines.reactive.awaitFirst

suspend fun ChoosePackageViewModel.fetchPricingPackages() {
    _state2.value = _state2.value.copy(isLoading = true, hasError = false)
    // Takes only the first booking emission, and a booking that is not a package yields a null
    // item.
    val pricePackageItem = packagesService.observeBooking().awaitFirst().let { booking ->
        (booking as? BookingState.Package)?.pricePackageItem
    }
    if (fetchSkipPolicy.shouldSkip(pricePackageItem)) {
        updateState(pricingPlan = pricingPlan, pricePackageItem = pricePackageItem, packagesList = emptyList())
        _state2.value = _state2.value.copy(isLoading = false)
        return
    }
    // Any plan that is not PriceState.Price counts as limited mileage.
    val hasUnlimitedMileage = (pricingPlan as? PriceState.Price)?.hasUnlimitedMileage ?: false

    with(getPricingPackages(pricePackageItem, hasUnlimitedMileage)) {
        when (this) {
            is PricingPackagesResult.Loaded -> {
                updateState(
                    pricingPlan = pricingPlan,
                    pricePackageItem = this.pricePackageItem,
                    packagesList = this.packages
                )
            }
            is PricingPackagesResult.Failed -> { onFetchFailed(isLoading = false) }
            else -> { }
        }
    }
    // Loading is cleared after every outcome of the fetch, including a failure already handled by
    // onFetchFailed.
    _state2.value = _state2.value.copy(isLoading = false)
}
