/*
 * Reads the amount and currency fields of a Firebase RemoteMessage's data map into a Money value.
 * It also nests a sealed hierarchy of registration events, one of which carries such a Money.
 */
package app.core

import com.google.firebase.messaging.RemoteMessage
import com.we.weshare.account.data.ActionStatus

class AmountParser {
    sealed class RegistrationEvent {
        object ClearState : RegistrationEvent()

        object IdleState : RegistrationEvent()
        object ResetState : RegistrationEvent()
        object NoneState : RegistrationEvent()
        object EmptyState : RegistrationEvent()

        data class RegistrationPromotionSuccess(
            val amount: Money
        ) : RegistrationEvent()

        data class RegistrationUserStatusUpdate(
            val isUserApproved: Boolean
        ) : RegistrationEvent()

        data class DlRevalidationStatusUpdate(
            val status: ActionStatus
        ) : RegistrationEvent()

        data class ChargingReward(
            val plugUnplugEvent: PermissionRequest.PlugCarOnboardingComplete
        ) : RegistrationEvent()

        data class RelocationReward(
            val relocationEvent: PermissionRequest.CarRelocationOnboardingComplete
        ) : RegistrationEvent()
    }

    /**
     * Returns Money only when both fields are usable. For example, amount "12.5" with currency
     * "EUR" gives Money(12.5, "EUR"), while "abc", a missing amount, or an empty or missing
     * currency gives null.
     */
    fun parseAmount(updateRental: RemoteMessage): Money? {
        val amount = try {
            val amountStr = updateRental.getData()["amount"]
            amountStr?.toDouble()
        } catch (e: Exception) {
            null
        }
        val currency = updateRental.getData()["currency"]
        return if (amount != null && currency != null && currency.isNotEmpty()) {
            Money(amount, currency)
        } else {
            null
        }
    }

}
