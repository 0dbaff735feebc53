/*
 * Four androidx Function mappers turn the menu state, or a registration's steps, into the values
 * the side menu binds. Each is a pure function of its one input, so a binding can apply it to
 * every new state.
 */
package app.core

import androidx.arch.core.util.Function
import com.we.weshare.R
import com.we.weshare.account.data.RegistrationSteps

/** The side menu's items, registration rows and header text from its [MenuState]. */
object MenuStateMappers {
    /**
     * Only the approved state shows the menu items; the loading, guest and registration states
     * hide them.
     */
    val showMenuItems = Function<MenuState, Boolean> { it == MenuState.Approved }

    /**
     * The banner shows for a registration whatever its steps are.
     */
    val showBanner = Function<MenuState, Boolean> { it is MenuState.Registration }

    val registrationStatus = Function<RegistrationSteps, RegistrationNavDrawerItems> {
        RegistrationNavDrawerItems(
            account = toUiModel(it.vulogUserCreation),
            itm = toUiModel(it.itmIdentityVerification),
            adyen = toUiModel(it.adyenPaymentVerification)
        )
    }

    val headerText = Function<MenuState, TextResource?> {
        when (it) {
            // The state is still loading, so there is no header text yet.
            MenuState.Uninitialized -> null
            MenuState.LoggedOut -> TextResource.Resource(R.string.side_menu_header_guest, emptyList())
            is MenuState.Registration -> TextResource.Resource(R.string.side_menu_header_registration, emptyList())
            MenuState.Approved -> TextResource.Resource(R.string.side_menu_header_approved, emptyList())
        }
    }
}
