/*
 * Exposes the profile as a Single of BiometricResult through observeProfile.
 */
package app.core

interface ProfileSource {
    fun observeProfile(): Single<BiometricResult>
}
