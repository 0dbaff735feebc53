/*
 * Builds the texts of a reward screen from a PermissionRequest: the rewarded amount is formatted
 * in its own currency, and a title and a description are chosen by request kind, each with that
 * amount as its argument. For plug onboarding the description also depends on the plug type, and
 * the close button sends a one-shot navigation event.
 */
package app.core

import androidx.lifecycle.MutableLiveData
import com.we.weshare.R

open class RewardViewModel(reward: PermissionRequest) : BaseViewModel2() {

    /**
     * The amount as formatted by its currency's formatter; the init block below sets it before the
     * message properties, which are initialised later in declaration order and read it.
     */
    val rewardContent: String

    init {
        val amount = when (reward) {
            is PermissionRequest.PlugCarOnboardingComplete -> reward.rewarded
            is PermissionRequest.CarRelocationOnboardingComplete -> reward.rewarded
            is PermissionRequest.Reward -> reward.rewarded
        }

        val rewardValue = amount.value
        val rewardCurrency = amount.currency

        rewardContent = rewardCurrency.currencyFormatter().format(rewardValue)
    }

    val titleMessage = MutableLiveData<TextResource>().apply {
        val text = when (reward) {
            is PermissionRequest.PlugCarOnboardingComplete -> R.string.unplug_car_sucess_title
            is PermissionRequest.CarRelocationOnboardingComplete -> R.string.relocation_bonus_title_screen
            is PermissionRequest.Reward -> R.string.reward_title
        }

        // postValue queues the value for the main thread, so observers receive it once that post
        // runs rather than during construction.
        postValue(TextResource.Resource(text, listOf(rewardContent)))
    }

    val descriptionMessage = MutableLiveData<TextResource>().apply {
        val text = when (reward) {
            is PermissionRequest.PlugCarOnboardingComplete -> {
                // Single plug, single unplug and double plug each have their own description text.
                when(reward.type) {
                    PlugCarType.SINGLE_PLUG -> R.string.plug_car_sucess_description
                    PlugCarType.SINGLE_UNPLUG -> R.string.unplug_car_sucess_description
                    PlugCarType.DOUBLE_PLUG -> R.string.double_plug_car_sucess_description
                }
            }
            is PermissionRequest.CarRelocationOnboardingComplete -> {
                R.string.relocation_bonus_description
            }
            is PermissionRequest.Reward -> R.string.reward_description
        }

        postValue(TextResource.Resource(text, listOf(rewardContent)))
    }

    /**
     * Carries one-shot events, so a close is delivered once and not replayed to a new observer.
     */
    val navigationEvents = LiveEvent<SealedModel>()

    /** The close button: the screen leaves. */
    fun onCloseClicked() = navigationEvents.send(SealedModel.Default)

}
