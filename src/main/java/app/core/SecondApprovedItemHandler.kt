package app.core

import io.reactivex.functions.Consumer

/** The trip-history item's answer: opens the business or the personal trip history. */
class SecondApprovedItemHandler(private val viewModel: MainMenuViewModel) : Consumer<Boolean> {
    override fun accept(business: Boolean) {
        viewModel.navigationEvents.post(NavigationEvent.SecondApprovedItem(business))
    }
}
