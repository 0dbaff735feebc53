/*
 * View model for a payment flow: it starts payments through the payment service, listens to
 * payment status from construction on, and turns each status or error into a message exposed
 * through messageState. navigationEvents reports when a payment starts and when the prompt is
 * shown. StartNavigation members are delegated to menuDelegate. Subscriptions go into the base
 * class's disposables.
 */
package app.core

import android.app.Activity
import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.we.weshare.R
import com.we.weshare.billing.data.PaymentStatus
import io.reactivex.rxkotlin.subscribeBy

open class PaymentViewModel2(
    val paymentService: PaymentService,
    private val accountService: AccountService2,
    private val menuDelegate: StartNavigation,
    private val callCustomerSupport: CustomerCallHelper
) : BaseViewModel2(), StartNavigation by menuDelegate {

    /**
     * Queue of one-off flow events; this class itself posts PaymentStarted and PromptShown.
     */
    val navigationEvents = EventQueue<PaymentViewModelEvent>()

    sealed class PaymentViewModelEvent {
        object PaymentStarted : PaymentViewModelEvent()
        object PaymentCompleted : PaymentViewModelEvent()
        object PromptShown : PaymentViewModelEvent()
        object PaymentDismissed : PaymentViewModelEvent()
    }

    /**
     * Message currently shown to the user; it stays null until an error, a status update or the
     * prompt sets it.
     */
    val messageState = MutableLiveData<PaymentMessage?>()

    /**
     * Shared error path for both the pay call and the status stream: it logs the error and shows a
     * retry message with the generic add-payment error text.
     */
    private fun handlePaymentError(e: Throwable) {
        AppLogger2.logger.error(e, "Error during the payment : ${e.message}")
        messageState.value = AppHelper.buildRetryItem(R.string.registration_add_payment_error)
    }

    /**
     * Finds the hosting Activity from the context and emits PaymentStarted before subscribing to
     * pay. Completion does nothing here, so outcome messages come only from the status
     * subscription in init or from handlePaymentError.
     */
    fun startPayment(context: Context, request: PaymentService.Request) {
        val activity = context.findActivity()

        navigationEvents.value = PaymentViewModelEvent.PaymentStarted

        disposables.add(
            paymentService.pay(activity, request).subscribeBy(
                onError = this::handlePaymentError,
                onComplete = {}
            )
        )
    }

    /**
     * Subscribes at creation so status updates are handled even before startPayment runs; each
     * update refreshes the account before a message is chosen.
     */
    init {
        disposables.add(
            paymentService.paymentStatus().subscribeBy(
                onError = this::handlePaymentError,
                onNext = { status ->
                    AppLogger2.logger.log("Updated Payment Status : %s", status.name)
                    accountService.refresh()
                    when (status) {
                        // These three statuses all count as success and show the success text with
                        // a continue label.
                        PaymentStatus.AUTHORIZED, PaymentStatus.PENDING, PaymentStatus.RECEIVED -> {
                            messageState.value = PaymentMessage(
                                TextResource.Resource(R.string.registration_add_payment_success, emptyList()),
                                continueLabel = TextResource.Resource(
                                    R.string.registration_add_payment_continue,
                                    emptyList()
                                )
                            )
                        }
                        // A refusal gets its own retry text, distinct from the generic error.
                        PaymentStatus.REFUSED -> {
                            messageState.value = AppHelper.buildRetryItem(
                                R.string.registration_payment_check_refused
                            )
                        }
                        else -> {
                            // Any other status falls back to the generic add-payment error retry
                            // message.
                            messageState.value = AppHelper.buildRetryItem(
                                R.string.registration_add_payment_error
                            )
                        }
                    }
                }
            )
        )
    }

    /**
     * Sets the add-payment prompt message and then posts PromptShown; subclasses may override
     * this.
     */
    open fun showPaymentPrompt(activity: Activity) {
        messageState.value = AppHelper.buildItem(R.string.registration_add_payment_prompt, false)

        navigationEvents.value = PaymentViewModelEvent.PromptShown
    }
}
