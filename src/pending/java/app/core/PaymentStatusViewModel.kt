package app.core

import androidx.lifecycle.LiveData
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
    paymentLiveData: LiveData<PaymentData>,
    updateStatusLiveData: LiveData<UserUpdateStatus>
) : BaseViewModel<PaymentModel>() {
    /**
     * Null until the first payment emission; with no data the item publishes an empty payment
     * method.
     */
    private var paymentData: PaymentData? = null

    /**
     * Only the status is kept; null until the first update-status emission.
     */
    private var updateStatus: UserUpdateStatus.Status? = null

    /**
     * Both sources only store their latest value; nothing is published until refreshPaymentItem is
     * called.
     */
    init {
        observeSource(paymentLiveData, ::initPaymentData)
        observeSource(updateStatusLiveData, ::initUpdateStatus)
    }

    /**
     * Stores the latest [PaymentData].
     */
    private fun initPaymentData(paymentData: PaymentData) {
        this.paymentData = paymentData
    }

    /**
     * Stores the status of the latest [UserUpdateStatus].
     */
    private fun initUpdateStatus(updateStatus: UserUpdateStatus) {
        this.updateStatus = updateStatus.status
    }

    /**
     * Builds the model from whatever was stored last, so the stored values must be set before the
     * call.
     */
    fun refreshPaymentItem() {
        when {
            // A waiting status hides the arrow and overrides any stored payment data.
            updateStatus == UserUpdateStatus.Status.WAITING -> publish(
                PaymentModel(
                    paymentMethod = R.string.sidemenu_personal_data_payment_being_validated.res(),
                    showArrow = false,
                    subInfoColor = R.color.blue_400.color()
                )
            )

            // A failed status also overrides payment data but keeps the default arrow setting.
            updateStatus == UserUpdateStatus.Status.FAILED -> publish(
                PaymentModel(
                    paymentMethod = R.string.personal_data_creditcard_failed.res(),
                    subInfoColor = R.color.error.color()
                )
            )

            else -> when (paymentData) { // otherwise show the stored payment method
                is PaymentData.Paypal -> {
                    // paymentData is a mutable property, so the is-check does not smart-cast and
                    // an explicit cast is needed.
                    val data = (paymentData as PaymentData.Paypal)
                    publish(
                        PaymentModel(
                            paymentMethod = R.string.personal_data_payment_method_paypal.res(),
                            subInfo = data.email,
                            subInfoColor = R.color.text.color()
                        )
                    )
                }

                is PaymentData.CreditCard -> {
                    val data = (paymentData as PaymentData.CreditCard)
                    publish(
                        PaymentModel(
                            paymentMethod = when (data.walletType) {
                                // Only AMEX, VISA and MASTERCARD get their own label; any other
                                // wallet type falls back to the generic credit card text.
                                WalletType.AMEX -> R.string.personal_data_payment_method_amex
                                WalletType.VISA -> R.string.personal_data_payment_method_visa
                                WalletType.MASTERCARD -> R.string.personal_data_payment_method_mastercard
                                else -> R.string.personal_data_payment_method_creditcard
                            }.res(),
                            subInfo = data.cardSummary,
                            subInfoColor = R.color.text.color()
                        )
                    )
                }

                else -> publish(
                    PaymentModel(
                        paymentMethod = TextResource.Empty,
                        subInfoColor = R.color.text.color()
                    )
                )
            }
        }
    }
}
