/*
 * Builds payment view models through the saved-state factory, so each view model receives a
 * SavedStateHandle, a PaymentMethodHolder wrapping the payment method, and the repository.
 */
package app.core

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import com.adyen.checkout.components.model.paymentmethods.PaymentMethod

internal class PaymentViewModelFactory(
    private val owner: SavedStateRegistryOwner,
    defaultArgs: Bundle?,
    private val viewModelInfo: ComponentProviderFactory,
    private val repository: PaymentRepository,
    private val paymentMethod: PaymentMethod
) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {

    /**
     * modelClass is not consulted. The class in viewModelInfo.componentClass must have a public
     * constructor taking exactly SavedStateHandle, PaymentMethodHolder and the repository's
     * runtime class, or getConstructor throws NoSuchMethodException. Because of erasure, the
     * unchecked cast fails only where the caller uses the result.
     */
    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
        /**
         * Instantiates the provided view model class using reflection.
         */
        return viewModelInfo.componentClass.getConstructor(
            SavedStateHandle::class.java,
            PaymentMethodHolder::class.java,
            repository.javaClass
        ).newInstance(handle, PaymentMethodHolder(paymentMethod), repository) as T
    }
}
