package app.core

/** The onboarding flow a PIN step hands on: the PIN screens' name for [OnboardingState]. */
typealias OnboardingFlow = OnboardingState
