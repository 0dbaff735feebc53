package core

/** Whether the map screen's map has loaded, as the main view model shows it ([MapStateMapper]). */
enum class MapState { LOADING, LOADED }

/** Maps [MapService.mapLoaded] to the [MapState]. */
object MapStateMapper : (Boolean) -> MapState {
    override fun invoke(loaded: Boolean) = if (loaded) MapState.LOADED else MapState.LOADING
}
