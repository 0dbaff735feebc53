/*
 * Keeps the redeem screen in a single RedeemState, and every value the layout reads is mapped from
 * it, so one assignment updates spinner, error, success and title together. The typed code comes
 * in through onCodeChanged. onRedeemClicked either finishes after a success, rejects an empty
 * code, or checks and redeems the code on the server. onStart posts redeemFinished shortly after
 * start so the activity can focus the field.
 */
package com.we.weshare.promotion.redeempromo

import android.app.Application
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.core.AccountService
import app.core.BaseViewModel2
import app.core.LiveEvent
import app.core.SnackBarHost
import app.core.RedeemState
import app.core.TrackingService
import app.core.UserSettingsStore
import app.core.PromotionFinishState
import app.core.VibrationUtil
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy

open class RedeemPromoViewModel(private val application: Application,
                           private val vibrationUtil: VibrationUtil,
                           private val notificationManager: SnackBarHost,
                           private val promotionRepository: UserSettingsStore,
                           private val accountService: AccountService,
                           private val trackingService: TrackingService,
                           private val returnOnSuccess: Boolean) : BaseViewModel2(), DefaultLifecycleObserver {

    val redeemFinished = MutableLiveData<Unit>()
    private val redeemState = MutableLiveData<RedeemState>()
    val redeemEvent = LiveEvent<PromotionFinishState>()
    private var pendingCode: String? = null
    /**
     * These mapped values follow each change of redeemState, and the layout binds to them instead
     * of to the state itself.
     */
    val isLoading = redeemState.map { it.isLoading }
    val showError = redeemState.map { it.showError }
    val showSuccess = redeemState.map { it.showSuccess }
    val showEmptyState = redeemState.map { it.showEmptyState }
    val showCodeField = redeemState.map { it.showCodeField }
    val loadingFab = redeemState.map { it.loadingFab }
    val appBarTitle = redeemState.map { it.appBarTitle }

    init {
        // Idle is set at construction so every mapped value has a state before the first click.
        redeemState.value = RedeemState.Idle
    }

    fun onCodeChanged(code: CharSequence?) {
        // Trimming makes a code of only spaces empty, so the click reaches the empty-code branch
        // instead of the server.
        pendingCode = code?.toString()?.trim()
    }

    /**
     * The code is checked (getPromotion) and then redeemed; an empty or refused code buzzes and
     * shows the error. After a redeem the button leaves the screen.
     */
    fun onRedeemClicked() {
        val state = redeemState.value
        // Once redeemed, the same button finishes the screen: with returnOnSuccess true it sends
        // FinishWithPromotion carrying the redeemed amount, otherwise Skipped.
        if (state is RedeemState.Success) {
            redeemEvent.send(if (returnOnSuccess) PromotionFinishState.FinishWithPromotion(state.amount) else PromotionFinishState.Skipped)
            return
        }
        // The code is read once, so edits made during the request don't change what is redeemed.
        val code = pendingCode
        if (code.isNullOrEmpty()) {
            vibrationUtil.vibrate()
            redeemState.value = RedeemState.Error
            return
        }
        // Loading is set before the request, and either callback replaces it with Error or
        // Success.
        redeemState.value = RedeemState.Loading
        disposables += promotionRepository.getPromotion(code)
            .flatMap { promotionRepository.fetchOffer(code) }
            .subscribeBy(onError = { error ->
                vibrationUtil.vibrate()
                redeemState.value = RedeemState.Error
                notificationManager.showError(error)
            }, onSuccess = { amount ->
                redeemState.value = RedeemState.Success(amount)
            })
    }

    override fun onCreate(owner: LifecycleOwner) {

    }

    override fun onStart(owner: LifecycleOwner) {
        // notify the screen shortly after it has started
        Handler(Looper.getMainLooper()).postDelayed({
            redeemFinished.value = Unit
        }, 50)
    }

    override fun onResume(owner: LifecycleOwner) {

    }

    override fun onPause(owner: LifecycleOwner) {

    }

    override fun onStop(owner: LifecycleOwner) {

    }

    override fun onDestroy(owner: LifecycleOwner) {

    }
}
