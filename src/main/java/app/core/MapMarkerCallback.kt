package app.core

import com.we.weshare.rental.map.WeShareMapViewModel

class MapMarkerCallback(private val model: WeShareMapViewModel) : (Any?) -> Unit {
    /**
     * p1 must be an OptionalValue; an empty one leaves the selected city unchanged.
     */
    override fun invoke(p1: Any?) {
        (p1 as OptionalValue<*>)
            .value
            .let { it as City? }
            ?.let(model.cityService::setSelectedCity)
    }
}
