package app.core

import com.we.weshare.rental.map.WeShareMapViewModel

class MapMarkerCallback(private val model: WeShareMapViewModel) : (Any?) -> Unit {
    /**
     * value must be an OptionalValue; an empty one leaves the selected city unchanged.
     */
    override fun invoke(value: Any?) {
        (value as OptionalValue<*>)
            .value
            .let { it as City? }
            ?.let(model.cityService::setSelectedCity)
    }
}
