/*
 * Koin factory that builds the view model from its input parameter and the route and tracking
 * dependencies resolved from the scope.
 */
package app.core

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object VesselEnquiryDetailViewModelFactory :
    (Scope, DefinitionParameters) -> VesselEnquiryDetailViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): VesselEnquiryDetailViewModel {
        // Callers must pass the input as the first definition parameter.
        val input: VesselEnquiryDetailInput = parameters.component1()
        return VesselEnquiryDetailViewModel(
            input,
            scope.get<RouteRepository>(),
            scope.get<TrackingService>()
        )
    }
}
