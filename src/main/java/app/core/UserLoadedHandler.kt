/*
 * On a loaded user, records a successful edit-phone-number tap, then posts a Reset registration
 * event; the tracking call happens before the event is set.
 */
package app.core

import com.we.weshare.account.domain.account.dto.UserDto

class UserLoadedHandler(private val this_: RegistrationViewModel4) : (UserDto) -> Unit {
    override fun invoke(user: UserDto) {
        // The user itself is not used.
        this_.trackingService.track(
            TrackingEvent.EditPhoneNumberTap,
            AnalyticsKeys.EditPhoneNumber,
            mapOf(AnalyticsParam.Result to "success")
        )
        this_.events.value = RegistrationViewModel4.RegistrationEvent.Reset
    }
}
