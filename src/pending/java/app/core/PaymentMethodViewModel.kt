package app.core

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.adyen.checkout.components.model.paymentmethods.StoredPaymentMethod
import com.adyen.checkout.components.model.payments.request.PaymentMethodDetails
import com.adyen.checkout.core.log.LogUtil

/**
 * View model that exposes a stored payment method as a list item together with the screen state.
 *
 * @param paymentMethod The [StoredPaymentMethod] turned into the list item.
 */
class PaymentMethodViewModel(
    paymentMethod: StoredPaymentMethod,
    val allowSaving: Boolean,
    isStored: Boolean
) : BaseViewModel() {

    /**
     * Starts as Empty so observers get a state before anything is set.
     */
    private val mutableState = MutableLiveData<PaymentFragmentState>(PaymentFragmentState.Empty)

    val state: LiveData<PaymentFragmentState> = mutableState

    var paymentDetails: ComponentState<PaymentMethodDetails>? = null

    /**
     * Exposed read-only; init casts it back to set the list item once, at construction.
     */
    val paymentResult: LiveData<BaseListItem> = MutableLiveData<BaseListItem>()

    var pendingAction: ActionResult? = null

    init {
        (paymentResult as MutableLiveData<BaseListItem>).value = toPaymentMethodModel(paymentMethod, isStored)
    }

    companion object {
        val TAG: String = LogUtil.getTag()
    }
}
