package app.core

import android.os.Bundle

import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner

import com.adyen.checkout.components.model.paymentmethods.StoredPaymentMethod

/**
 * Factory for creating [CardComponent]
 *
 * @param savedStateRegistryOwner The [SavedStateRegistryOwner] for the [ViewModel].
 * @param defaultArgs Arguments for the [ViewModel] creation.
 * @param storedPaymentMethod The stored payment method.
 */
class StoredPaymentViewModelFactory(
    private val savedStateRegistryOwner: SavedStateRegistryOwner,
    defaultArgs: Bundle?,
    private val storedPaymentMethod: StoredPaymentMethod,
    private val repository: StoredPaymentRepository,
    private val logger: Logger,
) : AbstractSavedStateViewModelFactory(savedStateRegistryOwner, defaultArgs) {
    /**
     * Precondition: modelClass must accept a CardComponent, because one is returned whatever is
     * requested.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle,
    ): T {
        // Each component gets the SavedStateHandle for its key and new params that wrap the shared
        // repository and logger.
        return CardComponent(
            savedStateHandle = handle,
            componentParams = StoredPaymentParams(storedPaymentMethod, repository, logger),
            repository,
        ) as T
    }
}
