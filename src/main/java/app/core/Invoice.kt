/*
 * Holds an invoice amount together with its currency and basic fee.
 */
package app.core

data class Invoice(
    val amount: Double,
    val currency: String,
    val basicFee: Double
)
