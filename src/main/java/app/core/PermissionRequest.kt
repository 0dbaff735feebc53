package app.core

/**
 * A trip reward granted to the user, shown in the reward dialog (RewardViewModel): charging the
 * car ([PlugCarOnboardingComplete]) or moving it to another area ([CarRelocationOnboardingComplete]).
 */
sealed class PermissionRequest {
    data class PlugCarOnboardingComplete(val rewarded: Money, val type: PlugCarType) : PermissionRequest()
    data class CarRelocationOnboardingComplete(val rewarded: Money) : PermissionRequest()
}
