/*
 * Koin definition that builds a RentalSummaryViewModel from two injection-time parameters, a
 * finished Journey and a city name, and resolves its other three dependencies from the scope.
 */
package app.core

import com.we.weshare.co2savings.ui.RentalSummaryViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object RentalSummaryViewModelFactory : (Scope, DefinitionParameters) -> RentalSummaryViewModel {
    override fun invoke(it: Scope, param: DefinitionParameters): RentalSummaryViewModel {
        // Parameters must be passed in this order, Journey first and then the city name.
        val (finishedJourney: Journey, cityName: String) = param

        return RentalSummaryViewModel(
            finishedJourney,
            cityName,
            it.get(),
            it.get(),
            it.get()
        )
    }
}
