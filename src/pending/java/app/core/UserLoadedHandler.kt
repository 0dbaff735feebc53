package app.core

import com.we.weshare.account.domain.account.dto.UserDto

class UserLoadedHandler(private val this_: RegistrationViewModel) : LambdaBase(1), OneArgFunction {
    override fun invoke(p1: Any?): Any? {
        // The cast only checks the type; the user itself is not used.
        p1 as UserDto
        this_.trackingService.track(
            AnalyticsEvents.EditPhoneNumberTap,
            ScreenRoute.EditPhoneNumber,
            mapOf(AnalyticsParam.Result to "success")
        )
        // Success is tracked first, then the registration form is reset.
        this_.events.value = RegistrationViewModel.RegistrationEvent.Reset
        return Unit
    }
}
