/*
 * Error callback that logs the throwable first, then hands it to the view model's error handler.
 */
package app.core

import com.we.weshare.rental.map.MainActivityViewModel

class MapErrorHandler3(private val viewModel: MainActivityViewModel) : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        AppLogger2.error(it, "GetBottomSheetUseCase: error in mapVM")
        viewModel.errorHandler.handle(it)
    }
}
