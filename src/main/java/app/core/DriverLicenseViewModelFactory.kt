/*
 * Builds the licence revalidation view model from a Koin scope. The licence type comes from the
 * definition parameters, and every other dependency is fetched from the scope by class with no
 * qualifier.
 */
package app.core

import com.we.weshare.core.model.DriversLicenseType

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object DriverLicenseViewModelFactory : (Scope, DefinitionParameters) -> DriversLicenseRevalidationViewModel {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): DriversLicenseRevalidationViewModel {
        // The licence type must be passed as the first definition parameter.
        val (driversLicenseType: DriversLicenseType) = parameters
        val trackingService: TrackingService = scope.get(TrackingService::class, null, null)
        val revalidationOrderIdUseCase: RevalidationOrderIdUseCase =
            scope.get(RevalidationOrderIdUseCase::class, null, null)
        val dlRevalidationStatusUseCase: DlRevalidationStatusUseCase =
            scope.get(DlRevalidationStatusUseCase::class, null, null)
        val errorHandler: ErrorHandler = scope.get(ErrorHandler::class, null, null)
        val startNavigation: StartNavigation = scope.get(StartNavigation::class, null, null)
        val appNotifier: SnackBarHost = scope.get(SnackBarHost::class, null, null)
        // The snack bar host is passed before the navigation, the reverse of the order they are
        // fetched in, because the constructor is positional.
        return DriversLicenseRevalidationViewModel(
            driversLicenseType,
            trackingService,
            revalidationOrderIdUseCase,
            dlRevalidationStatusUseCase,
            errorHandler,
            appNotifier,
            startNavigation
        )
    }
}
