/*
 * Error callback that hands every Throwable to the map view model's error handler.
 */
package app.core

import com.we.weshare.rental.map.WeShareMapViewModel

class MapErrorHandler(private val viewModel: WeShareMapViewModel) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        viewModel.errorHandler.handle(error)
    }
}
