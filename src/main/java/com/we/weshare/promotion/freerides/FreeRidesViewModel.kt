/*
 * Loads the friend-referral promotion once the observed lifecycle reaches onCreate, and exposes
 * loading, rewardLoaded and a formatted rewardMessage for the layout. A loaded promotion is kept
 * so that the share button can later build the invitation text and link. Button presses are not
 * handled here but are sent as UiEvent values through shareEvent for the activity to carry out.
 * The other lifecycle hooks do nothing.
 */
package com.we.weshare.promotion.freerides

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import app.core.BaseViewModel2
import app.core.CurrencyHelper
import app.core.FriendReferralPromotion
import app.core.LiveEvent
import app.core.SnackBarHost
import app.core.TextResource
import app.core.TrackingService
import app.core.UserSettingsStore
import com.we.weshare.R
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy

open class FreeRidesViewModel(
    private val notificationManager: SnackBarHost,
    private val promotionRepository: UserSettingsStore,
    val trackingService: TrackingService
) : BaseViewModel2(), DefaultLifecycleObserver {

    /**
     * Null until the load succeeds and still null after a failed load, which turns share clicks
     * into no-ops.
     */
    private var referralReward: FriendReferralPromotion? = null
    val rewardMessage = MutableLiveData<TextResource>()
    val loading = MutableLiveData<Boolean>()
    val rewardLoaded = MutableLiveData<Boolean>()
    val shareEvent = LiveEvent<UiEvent>()

    override fun onCreate(owner: LifecycleOwner) {
        // Set before subscribing, and both callbacks clear it, so the spinner ends on success and
        // on error.
        loading.value = true
        disposables += promotionRepository.getFriendReferralPromotion()
            .subscribeBy(onError = { error ->
                loading.value = false
                rewardLoaded.value = false
                notificationManager.showError(error)
            }, onSuccess = {
                referralReward = it
                rewardLoaded.value = true
                val reward = rewardText(it)
                rewardMessage.value = TextResource.Formatted(R.string.freerides_message, listOf(reward, reward))
                loading.value = false
            })
    }

    private fun rewardText(it: FriendReferralPromotion): String {
        // The currency format comes from the promotion's own currency code, so amount and symbol
        // always match the loaded promotion.
        val currency = CurrencyHelper.currencyFormat(it.currency)
        return currency.format(it.amount)
    }

    /** The share button: the invitation names the reward and carries the referral link. */
    fun onShareClicked() {
        val reward = referralReward ?: return
        shareEvent.send(UiEvent.StartShareIntent(TextResource.Formatted(R.string.freerides_share_message, listOf(rewardText(reward), reward.url))))
    }

    /**
     * The activity carries out the Dismiss event, so this only emits it.
     */
    fun onDismissClicked() = shareEvent.send(UiEvent.Dismiss)

    override fun onStart(owner: LifecycleOwner) {

    }

    override fun onResume(owner: LifecycleOwner) {

    }

    override fun onPause(owner: LifecycleOwner) {

    }

    override fun onStop(owner: LifecycleOwner) {

    }

    override fun onDestroy(owner: LifecycleOwner) {

    }

    /**
     * Dismiss has no data and is one object, while StartShareIntent carries the not-yet-resolved
     * message.
     */
    sealed class UiEvent {
        object Dismiss : UiEvent()
        data class StartShareIntent(val message: TextResource) : UiEvent()
    }
}
