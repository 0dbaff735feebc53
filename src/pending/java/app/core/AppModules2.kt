/*
 * Builds the app's complete Koin module list by joining the module lists of several holders with
 * one inline module, then removing repeated entries. In the inline module, `single` definitions
 * are created lazily and shared for the life of the Koin container. `factory` definitions build a
 * new instance on every resolution, and `viewModel` definitions are kept by the requesting
 * ViewModelStoreOwner. Each `get()` argument is resolved by type from the whole loaded graph, so
 * every constructor dependency must be defined in some list here.
 */
package app.core

import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.SavedStateHandle
import com.we.weshare.StartModules
import com.we.weshare.http.HttpModules
import com.we.weshare.rental.bottomsheet.chargingstation.ChargingStationViewModel
import com.we.weshare.rental.bottomsheet.info.RentalInfoViewModel
import com.we.weshare.rental.listview.VehicleListViewModel
import com.we.weshare.rental.map.MainActivityViewModel
import com.we.weshare.rental.map.WeShareMapViewModel
import com.we.weshare.rental.map.util.BrazeLifecycleObserver
import com.we.weshare.rental.map.util.dialogs.MapDialogsHandler
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.module

/**
 * `+` joins the lists in the order written and appends the inline `module {}` as a single element,
 * so the repeated-module check below runs over every holder's modules plus this one.
 */
val modules = (

    HttpModules.modules +
            KoinModules4.modules +
            DiModules.modules +
            KoinModules7.koinModules +
            AccountModules.appModules +
            AppModules.modules +
            StartModules.modules +
            notificationViewModelModule +
            appModules +
            AppModules8.modules +
            AppModules9.modules +
            RentalModules.modules +
            KoinModules8.modules +
            KoinModules5.modules +
            KoinModules3.modules +
            module {
                // Each `single` here is built on the first request and then handed to every later
                // caller, so these types are shared state across screens.
                single { VehicleRentalRepository(get()) }
                single { MapStateHolder(get()) }
                single { LocationStore(get()) }
                // Both constructor arguments are resolved by type, so if they share a type they
                // receive the same definition's instance.
                single {
                    MapsConfig(get(), get())
                }
                single { DateTimeProvider(get()) }
                single { SdkChecker(get()) }
                single { AuthService(get()) }
                single { LocationPermissionAsker(get()) }
                single { ApiService(get()) }
                single { RentalSessionRepository(get()) }
                single { ErrorPredicate(get()) }
                single { MapRepository(get()) }
                single { RentalService(get()) }
                single { DeviceLocationProvider(get()) }
                single { LoginProvider(get()) }
                single { ActionStateSource(get()) }
                single { CryptoUtil(get()) }
                single { ConfigRepository(get()) }
                single { AppStateStore(get()) }
                // As a `factory`, this builds a new provider on every request and resolves its
                // four dependencies again each time.
                factory { RentalStatusProvider(get(), get(), get(), get()) }
                factory { OutageDialogHolder(get()) }
                factory { ParkingFeeDialog(get()) }
                factory { DialogPresenter(get()) }
                factory { TrackingHolder(get()) }
                factory { ZoneProvider(get()) }
                factory { BookingFactory(get()) }
                factory { JourneyPreferencesProvider(get()) }
                factory { SessionTokenProvider(get()) }
                factory { AlarmScheduler(get()) }
                factory { Bucketer(get()) }
                factory { ViewHeightAnimator(get()) }
                factory { PlanStateSource(get()) }
                factory { PricingProvider(get()) }
                // A new controller is built for each request, but any `single` it depends on is
                // still the one shared instance.
                factory {
                    LocationController(get(), get(), get())
                }
                factory { RentalLocationState(get()) }
                // This `single` sits among factories, so every factory that depends on it shares
                // one combiner instance and any state the combiner holds.
                single { RouteStateCombiner(get()) }
                // This factory takes runtime parameters. Callers must pass them in this order, for
                // example `get<MultiHolder> { parametersOf(handle, lifecycleScope) }`. The handle
                // may be null, and leaving out the parameters makes resolution fail.
                factory { (savedState: SavedStateHandle?, scope: LifecycleCoroutineScope) ->
                    MultiHolder(get(), get(), get(), get(), savedState, scope)
                }
                factory { VehicleScreenDependencies(get()) }
                factory { RentalOrderService(get()) }
                factory { JourneyRepository(get()) }
                factory { MapDependencies(get()) }
                factory { MarkerLayerFactory(get()) }
                factory { ChargingStationsHolder(get()) }
                factory { StationRepository(get()) }
                // As a `single`, the controller keeps the instances resolved at its first
                // creation, including any factory-made ones, for as long as the container lives.
                single {
                    ChargingJourneyController(get(), get())
                }
                factory { VehicleRentalState(get()) }
                factory { VehicleMapStateProvider(get()) }
                factory { JourneyDependencies(get()) }
                factory { PlanDetailsState(get()) }
                factory { JourneyDependencies2(get()) }
                factory { ImageLoaderHolder(get()) }
                factory { RentalJourneyParams(get()) }
                factory { JourneyRentalHolder(get()) }
                factory { androidx.biometric.g(get()) }
                factory { RentalOptionsSource(get()) }
                factory { AccountStateSource(get()) }
                factory { UserStateSource(get()) }
                factory { GeoLocationRepository(get()) }
                factory { AnalyticsTracker(get()) }
                factory { VehicleLocationSource(get()) }
                factory { MapsTrackingDependencies(get()) }
                // This definition has no dependencies, so every request gets a new resolver with
                // nothing injected.
                factory { DefaultImagePathResolver() }
                // This definition is bound to the "LIST_VIEW" qualifier, so only lookups with
                // `named("LIST_VIEW")` match it. A lookup for another name, such as "TOP_VIEW" in
                // `createTopView`, does not match this definition.
                factory(named("LIST_VIEW")) { FallbackImageResolver(get()) }
                factory { VehicleSearchContext(get()) }
                factory { LocationState(get()) }
                // The lambda captures the definition's Scope (`this`), so the resolvers are looked
                // up each time the lambda is called, giving one new TopViewModel per vehicle
                // rather than one built at injection time.
                factory {
                    VehicleDependencies(
                        get(),
                        createTopViewModel = { vehicle: Vehicle -> createTopView(this, vehicle) })
                }
                factory { JourneyController(get()) }
                factory { VehicleInfoRepository(get()) }
                factory { ReservationSource(get()) }
                factory { BannerSource(get()) }
                factory { NoticeSource(get()) }
                factory { DateFormattingDependencies(get()) }
                factory { MapGeometryService(get()) }
                factory { RentalHistoryService(get()) }
                factory { VehicleInfoService(get()) }
                factory { NetworkServiceHolder(get()) }
                factory { ZoomMapToNearestVehicleUseCase(get()) }
                factory { PreferencesHolder2(get()) }
                factory { AppRatingDependencies(get()) }
                factory { ParkingZoneService(get()) }
                // These `viewModel` entries are retained per ViewModelStoreOwner, so they survive
                // configuration changes while their owner lives.
                viewModel { StateViewModel(get()) }
                viewModel { InfoBannerViewModel(get()) }
                factory { NearbyCityContext(get()) }
                factory { MapLayoutHolder(get()) }
                // This is registered with `factory`, not `viewModel`, so each request yields a new
                // instance that no ViewModelStore retains.
                factory { PriceEstimatorViewModel(get()) }
                factory { MapDialogsHandler(get()) }
                factory { CheckInService(get()) }
                factory { VehicleSearchService(get()) }
                factory { BrazeLifecycleObserver(get()) }
                factory { PackageSelection(get()) }
                // Like the price estimator, this is a plain factory, so the caller owns the
                // instance's lifetime.
                factory {
                    FlashLightViewModel(get())
                }

                // Screen-level view models are resolved through Koin's viewModel delegates, and
                // each one's single dependency comes from the definitions above.
                viewModel { MainActivityViewModel(get()) }
                viewModel { WeShareMapViewModel(get()) }
                viewModel { LocaleViewModel(get()) }
                viewModel { RentalInfoViewModel(get()) }
                viewModel { EndRentalViewModel(get()) }
                viewModel { MapOverlayViewModel(get()) }
                viewModel { OpenCarViewModel(get()) }
                viewModel { RentalActionViewModel(get()) }
                viewModel { PricingDetailsViewModel(get()) }
                viewModel { CancelReservationViewModel(get()) }
                viewModel { ChargingStationViewModel(get()) }
                viewModel { VehicleAwakeViewModel(get()) }
                viewModel { AppPermissionsViewModel(get()) }
                viewModel { VehicleListViewModel(get()) }
                viewModel { BusinessProfileViewModel2(get()) }

            }
    // The lists share their base modules; Koin 2 rejects a module loaded twice.
    ).distinct()

// Builds the top view for a vehicle from the image resolver and the "TOP_VIEW" fallback resolver;
// the third constructor parameter keeps its default value.
fun createTopView(scope: Scope, vehicle: Vehicle): TopViewModel =
    TopViewModel(
        scope.get<DefaultImagePathResolver>(),
        scope.get<FallbackImageResolver>(named("TOP_VIEW")),
        vehicle = vehicle,
    )
