package app.core

import kotlinx.coroutines.rx2.awaitFirstOrNull

/**
 * Utility class to update selected pricing package using the [PackagesApi] and
 * schedule/cancel expiry notifications using [PackageExpiryNotifier].
 */
internal class UpdatePricingPackageUseCase(
    private val packagesApi: PackagesApi,
    private val journeyBus: ActionStateSource,
    private val expiryNotificationsService: PackageExpiryNotifier,
) {

    suspend operator fun invoke(packageId: String, packageName: String): UpdateResult {
        // Only the first journey emitted is used; an empty, completed stream becomes an error
        // result instead of an exception.
        val journey = journeyBus.journeyObservable().distinctUntilChanged().awaitFirstOrNull()
            ?: return UpdateResult.UpdateError(IllegalStateException("journey can't be null"))
        val journeyId = journey.id
            ?: return UpdateResult.UpdateError(IllegalStateException("journey ID can't be null"))
        return when (val result = packagesApi.updatePackage(
            packageId = packageId,
            journeyId = journeyId
        )) {
            is Result.Failure -> {
                // API failures are returned as UpdateError rather than thrown.
                UpdateResult.UpdateError(result.error)
            }
            is Result.Success -> {
                val packageItem = result.value
                // A null or empty expiry leaves notifications untouched, but the update still
                // reports success.
                packageItem.expiryDateTime?.let { expiryDateTime ->
                    if (expiryDateTime.isNotEmpty()) {
                        // Earlier notifications are cancelled first so only this package's expiry
                        // stays scheduled.
                        expiryNotificationsService.cancelScheduledNotifications()
                        expiryNotificationsService.schedulePackageNotifications(
                            expiryDateTime,
                            packageName
                        )
                    }
                }
                UpdateResult.UpdateSuccess(result.value)
            }
        }
    }


}
