/*
 * On invoke, posts Close when the city service has no current city name, otherwise OpenPrivacy
 * carrying that name.
 */
package app.core

internal class ClearDamageReportAction(private val viewModel: RegistrationMenuViewModel) : NoArgAction {
    override fun invoke(): Unit = viewModel.cityService.currentCityName().let { name ->
        if (name == null) viewModel.events.post(RegistrationMenuViewModel.Event.Close)
        else viewModel.events.post(RegistrationMenuViewModel.Event.OpenPrivacy(name))
    }
}
