/*
 * Posts OpenTerms with the selected city id when a city is selected, and posts Close otherwise.
 */
package app.core

import app.core.RegistrationMenuViewModel.MenuEvent

class StatusPostAction(
    private val viewModel: RegistrationMenuViewModel,
) : Function0<Unit> {
    override fun invoke() {
        viewModel.cityService.selectedCityId()?.let { id ->
            viewModel.events.post(MenuEvent.OpenTerms(id))
        } ?: run {
            viewModel.events.post(MenuEvent.Close)
        }
    }
}
