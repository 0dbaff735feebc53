/*
 * Names the three steps an onboarding flow around the PIN can be in.
 */
package app.core

enum class PinOnboardingStep {
    START_RENTAL,
    ENABLE_FINGERPRINT,
    CREATE_PIN
}
