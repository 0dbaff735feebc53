package app.core

import com.we.weshare.core.model.DriversLicenseType
import kotlinx.coroutines.rx2.await

/**
 * A use case for getting an [OrderId]
 */
class CreateRevalidationOrderIdUseCase(private val registrationRepository: RegistrationRepository) {
    /**
     * Gets a [OrderId]
     */
    suspend operator fun invoke(type: DriversLicenseType?): String {
        // The first argument is always true, whatever the license type.
        val orderId = registrationRepository.createOrderId(true, type).await()
        // Only the orderID string is returned.
        return orderId.orderID
    }
}

/** The view models' name of the use case. */
typealias RevalidationOrderIdUseCase = CreateRevalidationOrderIdUseCase
