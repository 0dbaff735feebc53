package app.core

import com.we.weshare.R
import com.we.weshare.rental.map.MainActivityViewModel

/**
 * Turns a granted reward into the map's action: the charging reward starts its onboarding, the
 * other rewards are told in a snackbar with the amount in the reward's own currency.
 */
class RewardNotificationListener(private val viewModel: MainActivityViewModel) : (PermissionRequest) -> Unit {
    override fun invoke(reward: PermissionRequest) {
        val action = when (reward) {
            is PermissionRequest.PlugCarOnboardingComplete -> JourneyUiAction.StartChargingReward(reward)
            is PermissionRequest.CarRelocationOnboardingComplete ->
                JourneyUiAction.ShowRelocationReward(TextResource.Resource(R.string.relocation_bonus_description, listOf(reward.rewarded.formatted())))
            is PermissionRequest.Reward ->
                JourneyUiAction.ShowRelocationReward(TextResource.Resource(R.string.reward_description, listOf(reward.rewarded.formatted())))
        }
        viewModel.journeyEvents.postValue(action)
    }

    private fun Money.formatted() = currency.currencyFormatter().format(value)
}
