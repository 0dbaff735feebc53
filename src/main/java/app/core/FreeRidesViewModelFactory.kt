package app.core

import com.we.weshare.promotion.freerides.FreeRidesViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object FreeRidesViewModelFactory : (Scope, DefinitionParameters) -> FreeRidesViewModel {

    override fun invoke(p1: Scope, p2: DefinitionParameters): FreeRidesViewModel {
        val it: UserSettingsStore = p1.get<UserSettingsStore>()
        val snackBarHost: SnackBarHost = p1.get<SnackBarHost>()
        val trackingService: TrackingService = p1.get<TrackingService>()
        // The constructor order is snackbar host, settings store, tracking, not the order they are
        // resolved in. Definition parameters are unused.
        return FreeRidesViewModel(snackBarHost, it, trackingService)
    }
}
