/*
 * Each call refreshes the view model's account service; the tick value is ignored.
 */
package app.core

import com.we.weshare.rental.map.MainActivityViewModel

internal class MapRefreshAction(private val viewModel: MainActivityViewModel) : (Long) -> Unit {

    override fun invoke(tick: Long) {
        viewModel.accountService.refresh()
    }
}
