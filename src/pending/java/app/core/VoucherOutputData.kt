/*
 * Immutable voucher result holding a validity flag and an optional payment method type.
 */
package app.core

internal data class VoucherOutputData(
    val isValid: Boolean,
    val paymentMethodType: String?
) : OutputData
