/*
 * Three outcomes: Biometric carrying a Cipher, the Cancelled object, and the Failed object.
 */
package app.core

import javax.crypto.Cipher

sealed class BiometricResult {
    data class Biometric(val cipher: Cipher) : BiometricResult()
    object Cancelled : BiometricResult()
    object Failed : BiometricResult()
}
