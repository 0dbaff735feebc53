package app.core

import com.we.weshare.rental.map.MainActivityViewModel

/** Shows or hides the map's vehicle list button. */
class ListVisibilityObserver(private val viewModel: MainActivityViewModel) : (Boolean) -> Unit {
    override fun invoke(visible: Boolean) = viewModel.isListVisible.post(visible)
}
