/*
 * Loads the user's credits through UserCreditsProvider and exposes the outcome as LiveData for the
 * data-bound screen: the list, a loading flag, the formatted total, and error and empty-state
 * flags. A message and its visibility are derived from the zero-balance and error flags. Loading
 * starts from the lifecycle callback onOwnerEvent, and one-off events go out through an
 * EventQueue.
 */
package com.we.weshare.profile.credithistory.ui

import java.util.Currency
import androidx.lifecycle.LifecycleOwner
import app.core.BaseViewModel2
import app.core.CurrencyHelper
import app.core.Credit
import app.core.EventQueue
import app.core.LifecycleCallbacks
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.MediatorLiveData
import app.core.TextResource
import app.core.TrackingService
import app.core.UserCreditsProvider
import app.core.addDisposable
import app.core.post
import app.core.set
import io.reactivex.rxkotlin.subscribeBy
import com.we.weshare.R

open class CreditHistoryViewModel(
    private val creditRepository: UserCreditsProvider,
    private val trackingService: TrackingService
) : BaseViewModel2(), LifecycleCallbacks {
    val credits = MutableLiveData<List<Credit>>()
    val isLoading = MutableLiveData<Boolean>()
    val totalAmountText = MutableLiveData<String>()
    val hasError = MutableLiveData<Boolean>()
    val isEmptyState = MutableLiveData<Boolean>()
    val events = EventQueue<UiEvent>()
    val showZeroBalance = MutableLiveData<Boolean>()

    /**
     * Whichever source changed last decides the text. loadCredits first sets hasError false, which
     * clears the message. An empty result then posts showZeroBalance true, which sets the
     * zero-balance string.
     */
    val messageText = MediatorLiveData<TextResource>().apply {
        addSource(showZeroBalance) { showZeroBalance ->
            set(TextResource.Resource(if (showZeroBalance) R.string.credit_history_zero_available_balance else R.string.credit_history_no_credit_earned, emptyList()))
        }
        addSource(hasError) { has_error -> set(if (has_error) TextResource.Resource(R.string.credit_history_error, emptyList()) else null) }
    }

    val showMessage = MediatorLiveData<Boolean>().apply {
        addSource(showZeroBalance) { showZeroBalance -> set(showZeroBalance) }
        addSource(hasError) { has_error -> set(has_error) }
    }

    open fun loadCredits() {
        isLoading.set(true)
        hasError.set(false)

        // The first lambda handles a failed load and the second handles the loaded result.
        val disposable = creditRepository.getUserCredits().subscribeBy(
            {
                isLoading.post(false)
                hasError.post(true)
            },
            { userCredits ->
                isLoading.post(false)
                // Only credits that still have an available amount are listed
                val availableCredits = userCredits.items.filter { it.availableAmount > 0 }
                credits.post(availableCredits)

                // Currency.getInstance throws for a code that is not a valid ISO 4217 currency.
                val formatter = CurrencyHelper.createFormatter(userCredits.currency, "currencyIso", 2, 2).apply {
                    currency = Currency.getInstance(userCredits.currency)
                }
                totalAmountText.post(formatter.format(userCredits.totalAmountAvailable))

                // For example, items whose availableAmount values are all 0 leave an empty list
                // and show the zero-balance state, even if the total is above 0.
                if (availableCredits.isEmpty() || userCredits.totalAmountAvailable == 0.0) {
                    showZeroBalance.post(true)
                    isEmptyState.post(true)
                } else {
                    isEmptyState.post(false)
                }
            }
        )

        disposables.addDisposable(disposable)
    }

    /**
     * Each call starts a new subscription, which is added to disposables alongside any earlier
     * ones.
     */
    override fun onOwnerEvent(owner: LifecycleOwner) {
        loadCredits()
    }

    sealed class UiEvent {
        object ShowPrompt: UiEvent()
    }
}
