/*
 * Callback that forwards each Throwable it receives to the map view model's error handler.
 */
package app.core

import com.we.weshare.rental.map.WeShareMapViewModel
import kotlin.jvm.internal.Lambda

class MapErrorHandler5(private val model: WeShareMapViewModel) : Lambda<Unit>(1), (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        model.errorHandler.handle(error)
    }
}
