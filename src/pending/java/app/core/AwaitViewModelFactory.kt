/*
 * Saved-state view model factory that ignores the key and the requested class, and builds an
 * AwaitComponent from the saved-state handle, application and configuration.
 */
package app.core

import androidx.lifecycle.ViewModel

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import com.adyen.checkout.await.AwaitComponent

internal class AwaitViewModelFactory(
    private val owner: SavedStateRegistryOwner,
    defaultArgs: Bundle?,
    private val application: Application,
    private val configuration: AwaitConfig
) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel?> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T {
        // The cast is unchecked, so asking for another class fails only where the caller uses the
        // result.
        val component = AwaitComponent(
            handle,
            application,
            configuration
        ) as T
        return component
    }
}
