/*
 * Saved-state ViewModel factory that creates a PaymentMethodViewModel whatever key and class are
 * requested. The view model gets the SavedStateHandle from the owner's registry, the payment
 * method wrapped in PaymentMethodModel, and the repository and config.
 */
package app.core

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import com.adyen.checkout.components.model.paymentmethods.PaymentMethod

class PaymentMethodViewModelFactory2(
    private val owner: SavedStateRegistryOwner,
    resource: Bundle?,
    private val paymentMethod: PaymentMethod,
    private val paymentRepository: PaymentRepository,
    private val paymentConfig: PaymentConfig,
) : AbstractSavedStateViewModelFactory(owner, resource) {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
        // The cast is unchecked, so asking for an unrelated ViewModel class fails with a
        // ClassCastException where the result is used.
        return PaymentMethodViewModel(handle, PaymentMethodModel(paymentMethod), paymentRepository, paymentConfig) as T
    }
}
