/*
 * Creates TripViewModel instances whose SavedStateHandle comes from
 * AbstractSavedStateViewModelFactory, seeded with defaultArgs, along with the application, address
 * configuration, preferences, trip coordinator and analytics tracker passed to the constructor.
 */
package app.core

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner

class TripViewModelFactory(
    private val owner: SavedStateRegistryOwner,
    defaultArgs: Bundle?,
    private val application: Application,
    private val repository: AddressConfiguration,
    private val preferences: PreferencesStore,
    private val coordinator: TripCoordinator,
    private val analytics: AnalyticsTracker,
) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {
    /**
     * key and modelClass are not checked. Every call returns a new TripViewModel cast to T.
     */
    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T = TripViewModel(
        savedState = handle,
        application = application,
        repository = repository,
        preferences = preferences,
        coordinator = coordinator,
        analytics = analytics
    ) as T
}
