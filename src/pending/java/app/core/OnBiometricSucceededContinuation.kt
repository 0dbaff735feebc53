/*
 * After biometric approval, starts a rental and routes to any onboarding the vehicle needs. The
 * unlocking flag stays true for the whole attempt.
 */
package app.core

import androidx.biometric.BiometricPrompt
import kotlinx.coroutines.rx2.await

suspend fun RentalActionViewModel.onBiometricSucceeded(authenticationResult: BiometricPrompt.AuthenticationResult) {
    unlocking.value = true
    logger.info("Loading state changed to true")
    try {
        val vehicle = startRentalWithBiometricsUseCase(authenticationResult).await()
        val onboardingStatus = getOnboardingFlow(vehicle)
        logger.debug("Onboarding status received $onboardingStatus")
        when (onboardingStatus) {
            is OnboardingState.VehicleOnboarding -> {
                logger.debug("Show onboarding for ${onboardingStatus.vehicle}")
                uiEvents.value = ShowOnboarding(onboardingStatus.vehicle)
            }

            is OnboardingState.ChargingBonusOnboarding -> {
                uiEvents.value = ShowChargingOnboarding(onboardingStatus.vehicle)
            }

            OnboardingState.OnboardingDone -> Unit
        }
    } catch (t: Throwable) {
        // Errors reach the notifier only when the journey error handler reports it didn't handle
        // them.
        if (!journeyErrorHandler.handle(t)) {
            notifier.notifyError(t)
        }
    } finally {
        // This runs after success, failure or cancellation, so the unlocking flag is always reset.
        unlocking.value = false
        logger.info("Loading state changed to false")
    }
}
