package app.core

open class FlagViewModel(private val flagResolver: CountryDialCodes) : BaseViewModel() {
    val stateChannel = OneTimeEvents<FlagState>()

    val titleLive = LiveValue<String>()
    val descriptionLive = LiveValue<String>()

    fun selectFlag(skuId: String?) {
        // Matches skuId against country titles; a null or unknown skuId publishes nothing and
        // keeps earlier values.
        flagResolver.countryCodes.firstOrNull { it.title == skuId }?.let {
            titleLive.publish(it.title)
            descriptionLive.publish(it.description)
        }
    }

    sealed class FlagState {
        object Empty : FlagState()
    }
}
