/*
 * Saved-state ViewModel factory that builds a PaymentMethodComponent from the SavedStateHandle and
 * the payment collaborators held by the constructor; owner and defaultArgs go only to the base
 * class, which supplies the handle.
 */
package app.core

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import com.adyen.checkout.components.model.paymentmethods.PaymentMethod

internal class PaymentMethodViewModelFactory(
    owner: SavedStateRegistryOwner,
    defaultArgs: Bundle?,
    private val paymentMethod: PaymentMethod,
    private val paymentRepository: PaymentRepository,
    private val paymentService: PaymentService,
    private val paymentSettings: PaymentSettings,
    private val paymentTracker: PaymentTracker,
    private val paymentAnalytics: PaymentAnalytics
) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel?> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T {
        // key and modelClass are not consulted, so every request yields a PaymentMethodComponent;
        // paymentRepository is passed both inside PaymentMethodDependencies and on its own.
        return PaymentMethodComponent(
            handle, PaymentMethodDependencies(
                paymentMethod, paymentRepository, paymentService, paymentSettings, paymentTracker, paymentAnalytics
            ), paymentRepository
        ) as T
    }
}
