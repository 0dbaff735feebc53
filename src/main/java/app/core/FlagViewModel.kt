package app.core

import androidx.lifecycle.MutableLiveData

open class FlagViewModel(private val flagResolver: CountryDialCodes) : BaseViewModel() {
    val stateChannel = LiveEvent<FlagState>()

    val titleLive = MutableLiveData<String>()
    val descriptionLive = MutableLiveData<String>()

    fun selectFlag(skuId: String?) {
        // Matches skuId against country titles; a null or unknown skuId publishes nothing and
        // keeps earlier values.
        flagResolver.countryCodes.firstOrNull { it.title == skuId }?.let {
            titleLive.value = it.title
            descriptionLive.value = it.description
        }
    }

    sealed class FlagState {
        object Empty : FlagState()
    }

    /** The selector's two requests to its fragment: open the country list, close the selector. */
    object ShowCountrySelectionIntent : FlagState()
    object CloseFlagSelectorIntent : FlagState()
}
