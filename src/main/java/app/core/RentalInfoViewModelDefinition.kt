/*
 * Koin definition that assembles a RentalInfoViewModel. It takes the main-thread scheduler
 * directly, resolves seventeen further dependencies from the scope one at a time with no qualifier
 * and no parameters, and passes them all positionally to the constructor. The call-site parameters
 * are ignored. Each get fails with an exception if the scope has no definition for that type, so a
 * single missing binding stops the whole view model from being created.
 */
package app.core

import com.we.weshare.rental.bottomsheet.info.RentalInfoViewModel
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object RentalInfoViewModelDefinition : Function2<Scope, DefinitionParameters, RentalInfoViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): RentalInfoViewModel {
        // The main thread's scheduler, not from the scope, so scope bindings do not replace it.
        val scheduler: Scheduler = AndroidSchedulers.mainThread()

        val vehicleSource: VehicleObserver = scope.get(
            clazz = VehicleObserver::class,
            qualifier = null,
            parameters = null
        )

        val rentalDependencies: ObserveVehicleSleepingUseCase = scope.get(
            clazz = ObserveVehicleSleepingUseCase::class,
            qualifier = null,
            parameters = null
        )

        // If this type is registered through HelpConfigUseCaseDefinition, that definition's three
        // bindings, including the named IO dispatcher, must also be present in the scope.
        val helpConfigUseCase: HelpConfigUseCase = scope.get(
            clazz = HelpConfigUseCase::class,
            qualifier = null,
            parameters = null
        )

        // The ReservationTimeCounter binding is held in a variable named packageSource and is
        // passed as the fifth constructor argument.
        val packageSource: ReservationTimeCounter = scope.get(
            clazz = ReservationTimeCounter::class,
            qualifier = null,
            parameters = null
        )

        val timeSource: RideTimeCounter = scope.get(
            clazz = RideTimeCounter::class,
            qualifier = null,
            parameters = null
        )

        val analyticsTracker: TrackingService = scope.get(
            clazz = TrackingService::class,
            qualifier = null,
            parameters = null
        )

        val dateFormattingService: DateFormattingService = scope.get(
            clazz = DateFormattingService::class,
            qualifier = null,
            parameters = null
        )

        // Fetched here but passed to the constructor after packageSelection. The constructor is
        // positional, so the argument list, not the order of these gets, decides where each value
        // lands.
        val currencyFormatter: TripDurationFormatter.CurrencyFormatter = scope.get(
            clazz = TripDurationFormatter.CurrencyFormatter::class,
            qualifier = null,
            parameters = null
        )

        val accountStatusChecker: AccountStatusChecker = scope.get(
            clazz = AccountStatusChecker::class,
            qualifier = null,
            parameters = null
        )

        val businessProfileSource: AccountStateProvider = scope.get(
            clazz = AccountStateProvider::class,
            qualifier = null,
            parameters = null
        )

        val tiService: CurrentBusinessSource = scope.get(
            clazz = CurrentBusinessSource::class,
            qualifier = null,
            parameters = null
        )

        // SharedPreferencesHolder and this next SharedPreferenceHolder are two distinct types,
        // each resolved separately and passed in this same order.
        val sharedPreferencesHolder: SharedPreferencesHolder = scope.get(
            clazz = SharedPreferencesHolder::class,
            qualifier = null,
            parameters = null
        )

        val sharedPreferenceHolder: SharedPreferenceHolder = scope.get(
            clazz = SharedPreferenceHolder::class,
            qualifier = null,
            parameters = null
        )

        val vehicleSearchContext: VehicleSearchContext = scope.get(
            clazz = VehicleSearchContext::class,
            qualifier = null,
            parameters = null
        )

        val packageSelection: PackageSelection = scope.get(
            clazz = PackageSelection::class,
            qualifier = null,
            parameters = null
        )

        // Fetched before expiryDateFormatter, but it is the last constructor argument.
        val stateHolder: StateHolder = scope.get(
            clazz = StateHolder::class,
            qualifier = null,
            parameters = null
        )

        val expiryDateFormatter: ExpiryDateFormatter = scope.get(
            clazz = ExpiryDateFormatter::class,
            qualifier = null,
            parameters = null
        )

        // The argument order follows the constructor rather than the gets above: scheduler comes
        // first, and currencyFormatter and stateHolder move later.
        return RentalInfoViewModel(
            scheduler,
            vehicleSource,
            rentalDependencies,
            helpConfigUseCase,
            packageSource,
            timeSource,
            analyticsTracker,
            dateFormattingService,
            accountStatusChecker,
            businessProfileSource,
            tiService,
            sharedPreferencesHolder,
            sharedPreferenceHolder,
            vehicleSearchContext,
            packageSelection,
            currencyFormatter,
            expiryDateFormatter,
            stateHolder
        )
    }
}
