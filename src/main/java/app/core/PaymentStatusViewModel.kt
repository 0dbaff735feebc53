/*
 * Merges two LiveData sources into one PaymentModel stream. Each source callback caches its latest
 * value in a field, then rebuilds the model from both fields. An emission from one source is
 * therefore combined with whatever the other sent last, or with null if it has not emitted yet.
 */
package app.core

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.we.weshare.R
import com.we.weshare.account.data.UserUpdateStatus
import com.we.weshare.billing.data.PaymentData
import com.we.weshare.billing.data.WalletType

/**
 * Combines the payment data and the user update status into the [PaymentModel]
 * shown for the payment item. A waiting or failed update status takes precedence
 * over the payment data.
 */
internal class PaymentStatusViewModel(
    paymentLiveData: LiveData<PaymentData?>,
    updateStatusLiveData: LiveData<UserUpdateStatus>
) : MediatorLiveData<PaymentModel>() {
    /**
     * Null before the first emission and whenever the source emits null; both cases lead to the
     * empty model.
     */
    private var paymentData: PaymentData? = null

    /**
     * Only the payment part of the update status is kept. It is null until the status source first
     * emits, and null falls through to the payment-data branch.
     */
    private var updateStatus: UserUpdateStatus.Status? = null

    /**
     * Each source stores its latest value and publishes the item again.
     */
    init {
        // MediatorLiveData observes these sources only while it has active observers, so no model
        // is built before then.
        addSource(paymentLiveData, ::initPaymentData)
        addSource(updateStatusLiveData, ::initUpdateStatus)
    }

    /**
     * Stores the latest [PaymentData].
     */
    private fun initPaymentData(paymentData: PaymentData?) {
        this.paymentData = paymentData
        refreshPaymentItem()
    }

    /**
     * Stores the status of the latest [UserUpdateStatus].
     */
    private fun initUpdateStatus(updateStatus: UserUpdateStatus) {
        this.updateStatus = updateStatus.payment
        refreshPaymentItem()
    }

    /**
     * Builds the model from whatever was stored last.
     */
    fun refreshPaymentItem() {
        // Example: status WAITING with stored PayPal data still shows the validating text, with no
        // arrow and the blue sub-info color.
        when {
            // setValue must run on the main thread, where MediatorLiveData delivers source
            // changes. Outside callers of this public method must call it there too.
            updateStatus == UserUpdateStatus.Status.WAITING -> setValue(
                PaymentModel(
                    paymentMethod = TextResource.Formatted(R.string.sidemenu_personal_data_payment_being_validated),
                    showArrow = false,
                    subInfoColor = R.color.blue_400
                )
            )

            // Unlike WAITING, the failed model leaves showArrow at PaymentModel's default.
            updateStatus == UserUpdateStatus.Status.FAILED -> setValue(
                PaymentModel(
                    paymentMethod = TextResource.Formatted(R.string.personal_data_creditcard_failed),
                    subInfoColor = R.color.error
                )
            )

            else -> when (paymentData) { // otherwise show the stored payment method
                is PaymentData.Paypal -> {
                    // An explicit cast is needed because paymentData is a mutable property, which
                    // Kotlin will not smart-cast.
                    val data = (paymentData as PaymentData.Paypal)
                    setValue(
                        PaymentModel(
                            paymentMethod = TextResource.Formatted(R.string.personal_data_payment_method_paypal),
                            subInfo = data.email,
                            subInfoColor = R.color.text
                        )
                    )
                }

                is PaymentData.CreditCard -> {
                    val data = (paymentData as PaymentData.CreditCard)
                    setValue(
                        PaymentModel(
                            paymentMethod = when (data.walletType) {
                                // Card brands other than these three fall back to the generic
                                // credit card label.
                                WalletType.AMEX -> R.string.personal_data_payment_method_amex
                                WalletType.VISA -> R.string.personal_data_payment_method_visa
                                WalletType.MASTERCARD -> R.string.personal_data_payment_method_mastercard
                                else -> R.string.personal_data_payment_method_creditcard
                            }.let { TextResource.Formatted(it) },
                            subInfo = data.cardSummary,
                            subInfoColor = R.color.text
                        )
                    )
                }

                else -> setValue(
                    PaymentModel(
                        paymentMethod = TextResource.None,
                        subInfoColor = R.color.text
                    )
                )
            }
        }
    }
}
