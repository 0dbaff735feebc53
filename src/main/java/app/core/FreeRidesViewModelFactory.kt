/*
 * Koin definition function that resolves a UserSettingsStore, SnackBarHost and TrackingService
 * from the scope and builds a FreeRidesViewModel from them; the definition parameters are ignored.
 */
package app.core

import com.we.weshare.promotion.freerides.FreeRidesViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object FreeRidesViewModelFactory : (Scope, DefinitionParameters) -> FreeRidesViewModel {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): FreeRidesViewModel {
        val it: UserSettingsStore = scope.get<UserSettingsStore>()
        val snackBarHost: SnackBarHost = scope.get<SnackBarHost>()
        val trackingService: TrackingService = scope.get<TrackingService>()
        // The constructor takes the snack bar host before the settings store, unlike the order in
        // which they are resolved.
        return FreeRidesViewModel(snackBarHost, it, trackingService)
    }
}
