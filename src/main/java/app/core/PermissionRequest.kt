package app.core

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A trip reward granted to the user, shown in the reward dialog (RewardViewModel): charging the
 * car ([PlugCarOnboardingComplete]) or moving it to another area ([CarRelocationOnboardingComplete]),
 * or an amount a notification names without its reason ([Reward]).
 */
sealed class PermissionRequest : Parcelable {
    @Parcelize
    data class PlugCarOnboardingComplete(val rewarded: Money, val type: PlugCarType) : PermissionRequest()
    @Parcelize
    data class CarRelocationOnboardingComplete(val rewarded: Money) : PermissionRequest()
    @Parcelize
    data class Reward(val rewarded: Money) : PermissionRequest()
}
