/*
 * Assembles Koin wiring for rentals: one module of definitions for directions, journeys, vehicle
 * services, rentals and price estimation, followed by several other module lists.
 * DirectionsController is a single shared instance, StopoverViewModel and ReserveCarViewModel are
 * view model definitions, and every other entry is a factory, so each lookup builds a new object.
 * A REGISTER_OR_RESERVE qualifier carries a separate AccountRentalCombiner variant through to the
 * reserve-car screen's rental button.
 */
package app.core

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.module

object RentalModules {

    /**
     * Adding the module block to the other lists with plus yields one flat List<Module>, with this
     * block first.
     */
    val modules: List<Module> = module {

            // Declared as single, so there is one DirectionsController per Koin context, shared by
            // every consumer.
            single<DirectionsController> {
                DirectionsController(
                    get(),
                    get(),
                    get()
                )
            }

            viewModel {
                StopoverViewModel(get(), get())
            }

            // Named arguments tie each resolved dependency to a parameter name rather than to a
            // position.
            factory {
                BusinessJourneyDeps(
                    getJourneyProvider = get(),
                    locationPermissionAsker = get(),
                    journeyController = get(),
                    errorHandler = get(),
                    notificationManager = get(),
                    cancelReservation = get(),
                    trackingService = get(),
                    registrationController = get(),
                    stateHolder = get(),
                    accountStateProvider = get()
                )
            }

            factory {
                VehicleServiceController(
                    get(),
                    get(),
                    get()
                )
            }

            factory {
                RentalService(get(), get())
            }
            factory {
                AccountRentalCombiner(
                    get(),
                    get(),
                    get(),
                    get()
                )
            }
            // Uses the same constructor as the unqualified combiner, but looks up its second
            // dependency under the REGISTER_OR_RESERVE qualifier. A definition with that name must
            // exist in one of the combined modules, or resolution fails. This variant can only be
            // reached by asking for that name.
            factory(named("REGISTER_OR_RESERVE")) {
                AccountRentalCombiner(
                    get(),
                    get(named("REGISTER_OR_RESERVE")),
                    get(),
                    get()
                )
            }

            factory {
                RentalUseCases(
                    get(),
                    get(),
                    get(),
                    get(),
                    get()
                )
            }

            factory {
                RentalRepository(get(), get())
            }

            factory {
                RentalInteractor(
                    get(),
                    get(),
                    get(),
                    get()
                )
            }

            factory {
                VehicleServiceHolder(get(), get())
            }


            factory {
                PriceEstimationSource(
                    get(),
                    get()
                )
            }

            // The explicit type argument makes the first dependency resolve as AccountService.
            factory {
                DirectionsRouteProvider(
                    get<AccountService>(),
                    get()
                )
            }

            factory { PriceEstimationRepository(get(), get()) }

            factory { CancelReservationUseCase(get(), get()) }

            factory {
                EstimateJourneyPriceUseCase(
                    get(),
                    get()
                )
            }

            factory {
                RentalDataService(
                    get(),
                    get()
                )
            }


            // Reachable only under the PREVIEW qualifier.
            factory(named("PREVIEW"))  { FallbackImageResolver() }
            // The button view model is built by hand so that the REGISTER_OR_RESERVE combiner, not
            // the default one, drives the button state. Each new ReserveCarViewModel therefore
            // gets its own RentalButtonViewModel.
            viewModel<ReserveCarViewModel> {
                ReserveCarViewModel(
                    createRentalButtonViewModel(this, get(named("REGISTER_OR_RESERVE")))
                )
            }
        } +
        AppModules7.modules +
        DiModules.modules +
        DiModules2.modules +
        appModules +
        AppModules8.modules +
        AppModules.modules


    /**
     * Builds a RentalButtonViewModel with a value from createDefaultScope in the second slot and
     * the supplied combiner in the eighth. The other eleven dependencies are resolved from the
     * given scope by type, in order.
     */
    fun createRentalButtonViewModel(
        scope: Scope,
        getRentalButtonState: AccountRentalCombiner
    ): RentalButtonViewModel {
        return RentalButtonViewModel(
            scope.get(),
            createDefaultScope(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            getRentalButtonState,
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
    }

}
