/*
 * Error callback that ignores the Throwable and posts an initial map camera state.
 */
package app.core

import com.we.weshare.rental.map.WeShareMapViewModel

class MapErrorHandler2(
    private val viewModel: WeShareMapViewModel
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        viewModel.mapStateSubject.postValue(MapCameraState.Initial())
    }
}
