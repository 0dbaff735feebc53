/*
 * View model for the driver license menu. It passes StartNavigation calls to the injected delegate
 * and sends its events through a LiveEvent. Its only event carries the revalidation flag and the
 * license type.
 */
package app.core

import com.we.weshare.core.model.DriversLicenseType

open class DriverLicenseMenuViewModel constructor(
    val inRevalidation: Boolean,
    val trackingService: TrackingService,
    val registrationMenuDelegate: StartNavigation,
) : BaseViewModel(),
    StartNavigation by registrationMenuDelegate {

    val events: LiveEvent<DriverLicenseMenuEvent> = LiveEvent()

    sealed class DriverLicenseMenuEvent {
        data class GoToIdentityVerification(
            val isInDLRevalidation: Boolean,
            val dlType: DriversLicenseType,
        ) : DriverLicenseMenuEvent()
    }
}
