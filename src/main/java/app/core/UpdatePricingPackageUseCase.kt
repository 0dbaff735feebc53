/*
 * Changes the current journey's price package and then replaces its expiry reminders. The journey
 * comes from the action-state stream, the API response is mapped to a package item, and reminders
 * are rescheduled only on success. Every failure, whether a missing journey, a missing ID or an
 * API error, comes back as Left instead of being thrown.
 */
package app.core

import arrow.core.Either
import com.we.weshare.http.okhttp.FirebaseData
import com.we.weshare.pricepackages.domain.PricePackagesApi
import com.we.weshare.pricepackages.domain.dto.UpdatePricePackageRequest
import kotlinx.coroutines.rx2.awaitFirstOrNull
import kotlin.coroutines.cancellation.CancellationException

/**
 * Utility class to update selected pricing package using the [PricePackagesApi] and
 * schedule/cancel expiry notifications using [PackageExpiryNotifier].
 */
class UpdatePricingPackageUseCase(
    private val packagesApi: PricePackagesApi,
    private val mapper: PricePackageMapper,
    private val journeyBus: ActionStateSource,
    private val expiryNotificationsService: PackageExpiryNotifier,
) {

    suspend operator fun invoke(packageId: String, minutePrice: String): Either<Throwable, PricePackageItem> {
        // Waits for the first journey emitted; if the stream completes without one, the call ends
        // with Left before any request.
        val journey = journeyBus.journeyObservable().distinctUntilChanged().awaitFirstOrNull()
            ?: return Either.Left(IllegalStateException("journey can't be null"))
        val journeyId = journey.id
            ?: return Either.Left(IllegalStateException("journey ID can't be null"))
        return when (val result = try {
            Result.Success(mapper.convert(packagesApi.updatePricingPackage(FirebaseData(UpdatePricePackageRequest(journeyId, packageId))).data))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.Failure(e)
        }) {
            is Result.Failure -> {
                // API failures are returned as Left rather than thrown.
                Either.Left(result.error)
            }
            is Result.Success -> {
                val packageItem = result.value
                packageItem.expiryDateTime?.let { expiryDateTime ->
                    if (expiryDateTime.isNotEmpty()) {
                        // Cancelled before scheduling so reminders from an earlier package are not
                        // left alongside the new ones; a null or empty expiry leaves existing
                        // reminders untouched.
                        expiryNotificationsService.cancelScheduledNotifications()
                        expiryNotificationsService.schedulePackageNotifications(
                            expiryDateTime,
                            minutePrice
                        )
                    }
                }
                Either.Right(result.value)
            }
        }
    }


}
