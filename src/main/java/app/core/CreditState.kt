/*
 * Models credit-related UI states as a closed hierarchy. Idle and Dismissed stand alone, while the
 * promotion, credit and coupon families each have their own empty, loading or error objects and a
 * Success case. Coupon Success carries only an amount, with no expiry date.
 */
package app.core

import java.util.Date

sealed class CreditState {
    object Idle : CreditState()
    object Dismissed : CreditState()

    sealed class Promotion : CreditState() {
        object PromotionEmpty : Promotion()
        data class Success(
                val tripsCreditAmount: Money,
                val expiryDate: Date
        ) : Promotion()
    }

    sealed class Credit : CreditState() {
        object CreditEmpty : Credit()
        data class Success(
                val tripsCreditAmount: Money,
                val expiryDate: Date
        ) : Credit()
    }

    sealed class Coupon : CreditState() {
        object CouponLoading : Coupon()
        data class Success(val promotion: Money) : Coupon()
        object CouponError : Coupon()
    }
}
