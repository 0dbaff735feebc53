/*
 * Builds a PaymentMethodViewModel from the fragment's stored payment method, its component's
 * requiresInput result and a further fragment value, cast to the requested type.
 */
package app.core

import com.adyen.checkout.dropin.ui.stored.PreselectedStoredPaymentMethodFragment

class StoredPaymentViewModelFactory2(
    val fragment: PreselectedStoredPaymentMethodFragment,
) : androidx.lifecycle.n.b {
    override fun <T : BaseViewModel> create(modelClass: Class<T>): T =
        PaymentMethodViewModel(
            fragment.storedPaymentMethod,
            fragment.component.requiresInput(),
            fragment
                .r()
                .g.j,
        ) as T
}
