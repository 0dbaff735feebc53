/*
 * Lists the two payment method keys the app supports.
 */
package app.core

object PaymentMethods {
    val supportedMethods = listOf("blik", "mbway")
}
