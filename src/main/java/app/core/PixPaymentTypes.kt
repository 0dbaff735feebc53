/*
 * Exposes a one-element, read-only list of payment type strings as PIX_TYPES.
 */
package app.core

object PixPaymentTypes {
    val PIX_TYPES: List<String> = listOf("pix")
}
