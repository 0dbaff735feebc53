package com.we.weshare

import androidx.core.app.NotificationManagerCompat
import androidx.preference.PreferenceManager
import app.core.AmountParser
import app.core.CreditItemMapper
import app.core.CreditListMapper
import app.core.CreditRepository
import app.core.UserCreditsProvider
import app.core.CityRepository
import app.core.CityResponseMapper
import app.core.CitySelectionManager
import app.core.CityService
import app.core.CitySource
import app.core.Converter3
import app.core.Documents
import app.core.ResponseMapper
import app.core.WeLocation
import com.we.weshare.city.data.CityApi
import com.we.weshare.city.data.dto.DocumentsResponse
import com.we.weshare.http.DefaultServiceDefinition
import com.we.weshare.http.rental.dto.LocationResponse
import com.we.weshare.profile.credithistory.data.CreditApi
import app.core.AppSession
import app.core.AppSessionNavigator
import app.core.AuthFlowLauncher
import app.core.OAuthRequestFactory
import com.we.weshare.http.AuthRequestLauncherServiceDefinition
import app.core.AnalyticsInstanceIdProvider
import app.core.ApiClient
import app.core.ComponentHandle
import app.core.NotificationResourceWrapper
import app.core.NotificationServiceDefinition
import app.core.NotificationTokenRegistrar
import app.core.RewardEventRelay
import app.core.RewardEventSource
import app.core.StringResourceProvider
import app.core.UpdateCallback
import app.core.AccountMoshiFactory
import app.core.AccountService
import app.core.AppVersionChecker
import app.core.ApplicationObserverFactory
import app.core.AppsFlyerAnalytics
import app.core.AppsFlyerDefinition
import app.core.AppsFlyerTrackerFactory
import app.core.AuthPrefsDefinition
import app.core.BuildEnvironment
import app.core.CompositeTracker
import app.core.ContextBoundFactory
import app.core.DataProvider
import app.core.DeepLinkSource
import app.core.DeepLinkViewModel
import app.core.FirebaseAnalyticsFactory
import app.core.FirebaseAnalyticsTracker
import app.core.ExternalLinkHandler
import app.core.ErrorHandler
import app.core.ErrorHandlerService
import app.core.FeatureConfigService
import app.core.NetworkMonitor
import app.core.HttpServiceDefinition
import app.core.IsLoggedIn
import app.core.PinRepository
import app.core.PinRepositoryFactory
import app.core.PromotionDeepLinkHandler
import app.core.PromotionServiceFactory
import app.core.ProviderFactory3
import app.core.RegistrationPrefsFactory
import app.core.RegistrationRepository
import app.core.RegistrationViewModel5
import app.core.RegistrationRepositoryFactory
import app.core.SubscriptionRepository
import app.core.SubscriptionRepositoryFactory
import app.core.VAULT_MODULE
import app.core.DispatcherModule
import app.core.ResolverDefinition
import app.core.TrackingService
import app.core.authenticatedFactory
import com.google.firebase.analytics.FirebaseAnalytics
import com.we.weshare.http.AnalyticsDefinition
import app.core.SharedPreferenceService
import app.core.UserSessionStore
import app.core.UserSettingsStore
import app.core.viewModelDefinition
import app.core.dateFormattingModule
import app.core.ContainerViewModel
import com.we.weshare.http.SupportServiceDefinition
import app.core.TripDurationFormatter
import app.core.TripHistoryProvider
import app.core.TripsViewModel2
import app.core.UseCaseFactory
import app.core.rideHistorySingle
import com.we.weshare.http.JourneyServiceDefinition
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.EnumJsonAdapter
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import com.we.weshare.billing.data.PaymentData
import com.we.weshare.billing.data.PaymentType
import com.we.weshare.http.JSONObjectAdapter
import com.we.weshare.http.rental.dto.TripRewardTypeResponse
import com.we.weshare.http.AccountIdServiceDefinition
import com.we.weshare.http.HttpCacheDefinition
import com.we.weshare.http.IdentityServiceDefinition
import com.we.weshare.http.OkHttpClientDefinition
import com.we.weshare.http.PromotionsServiceDefinition
import com.we.weshare.http.ServerTimeInterceptorDefinition
import android.content.Context
import core.ConnectivityProvider
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import core.AnalyticsViewModel
import core.LegalViewModel
import core.MarketingViewModel
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module
import retrofit2.Retrofit

/**
 * The Koin modules of the parts in the build, loaded by [WeshareApplication.initKoin]. The
 * definitions here have no module of the first commit in the build yet; each moves to its module
 * when that module comes in.
 */
object StartModules {

    private val startModule = module {
        // Damage report: the assets Retrofit's damage calls and the report screen's view model.
        single<app.core.RentalApi2> {
            app.core.AssetsApiWrapperImpl(get(), get<Retrofit>(named("/assets/")).create(com.we.weshare.http.assets.AssetsApi::class.java),
                get(), Moshi.Builder().build())
        }
        // The assets calls' mappers (vehicles, home zones, special zones, damages).
        single<app.core.AppServices>(definition = com.we.weshare.http.OperationMappersServiceDefinition)
        factory(definition = com.we.weshare.http.AreaOfOperationMapperFactoryDefinition)
        factory(definition = com.we.weshare.http.DamageMapperFactoryDefinition)
        factory { app.core.SendDamageReportUseCase(get(), app.core.SettingsRepository { it?.trim()?.ifEmpty { null } }) }
        viewModel { (photoUri: android.net.Uri, report: app.core.CollectDamageResult, area: app.core.VehiclePosition) ->
            com.we.weshare.damage.ReportDamageViewModel(photoUri, report, area, androidContext(), get(),
                com.we.weshare.damage.DamageImageProcessor(kotlinx.coroutines.Dispatchers.IO))
        }
        // Damage area picker: its view model (the side counts and report data from its intent), the picture
        // files (ContextServiceFactory), the launchers' registry (the activity's own) and its permission helper.
        viewModel { (counts: HashMap<app.core.VehiclePosition, String>, report: app.core.CollectDamageResult.ReportData) ->
            app.core.DamageReportViewModel(counts, report, get())
        }
        single(definition = app.core.ContextServiceFactory)
        single { core.EventFlow { null } }
        single { core.PermissionHelper() }
        viewModel { DeepLinkViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get()) }
        single { PromotionDeepLinkHandler(get(), get()) }
        factory(definition = ProviderFactory3)
        single { DeepLinkSource(BuildEnvironment.Variant.Primary) }
        single<DataProvider> {
            val context = androidContext()
            @Suppress("DEPRECATION")
            AppVersionChecker(
                PreferenceManager.getDefaultSharedPreferences(context),
                context.packageManager.getPackageInfo(context.packageName, 0).versionCode
            )
        }
        // PIN screens: entry, fingerprint offer, and the app's notification manager they use.
        factory { (reason: app.core.PinOnboardingStep) ->
            app.core.PinEntryViewModel(
                get(), get(), get(), get(), get(),
                androidx.biometric.BiometricManager.from(androidContext()), get(), reason, get(), get(), get(), get()
            )
        }
        viewModel(definition = app.core.PinOnboardingViewModelFactory)
        factory { (activity: androidx.fragment.app.FragmentActivity) -> app.core.BiometricAuthenticator(activity) }
        single { app.core.CryptoUtil() }
        single<app.core.ErrorPredicate> { get<app.core.ErrorHandler>() as app.core.ErrorHandlerService }
        factory<IsLoggedIn>(definition = authenticatedFactory)
        factory(definition = ResolverDefinition)
        single(definition = ApplicationObserverFactory)
        single { FirebaseAnalytics.getInstance(androidContext()) }
        single(definition = FirebaseAnalyticsFactory)
        single(definition = AppsFlyerDefinition)
        single(definition = AppsFlyerTrackerFactory)
        single(definition = ContextBoundFactory)
        single<TrackingService> {
            CompositeTracker(get(), listOf(get<FirebaseAnalyticsTracker>(), get<AppsFlyerAnalytics>()))
        }
        single<ErrorHandler> { ErrorHandlerService() }
        // One account service holds the account's state; AccountService2 (push handler, identity
        // step, revalidation) is the same one. AppModules6's FeatureRegistrationService launches the identity flow.
        single<AccountService>(definition = viewModelDefinition)
        single<app.core.AccountService2> { get<AccountService>() as app.core.RegistrationAccountService }
        single<app.core.FeatureRegistrationService>(definition = app.core.SingleDefinitionFactory)
        single { SharedPreferenceService(androidContext()) } bind app.core.PreferenceStore3::class
        single {
            FeatureConfigService(
                FirebaseRemoteConfig.getInstance(),
                PreferenceManager.getDefaultSharedPreferences(androidContext())
            )
        }
        single<UserSettingsStore>(definition = PromotionServiceFactory)
        // What AppMessagingService gets besides AppModules3's notification definitions.
        single<ComponentHandle> { NotificationResourceWrapper(get(), StringResourceProvider(androidContext())) }
        single<UpdateCallback> { NotificationTokenRegistrar(androidContext(), get(), get()) }
        // The Braze SDK, the push service's MessageFilter (a push Braze handles is not the app's).
        single<app.core.MessageFilter> {
            app.core.BrazeSdkWrapper(androidContext(), app.core.BrazeInAppMessageListener(
                app.core.BrazeNavigationHelper(app.core.DeepLinkHandler.Navigator(androidContext()))))
        }
        single { AmountParser() }
        single<RewardEventSource> { RewardEventRelay() }
        // The credit list (CreditApi on the gateway's "/promotions/").
        single<UserCreditsProvider> {
            CreditRepository(get(), get<Retrofit>(named("/promotions/")).create(CreditApi::class.java), CreditListMapper(CreditItemMapper(get())))
        }
        // Sign-in: messages, navigation and the OAuth launcher.
        single<AppSession> { AppSessionNavigator() }
        // Payment part: free rides, redeem a promo code, credit history, reward.
        viewModel(definition = app.core.FreeRidesViewModelFactory)
        viewModel(definition = app.core.RedeemPromoFactory)
        factory { app.core.VibrationUtil(androidContext()) }
        viewModel { com.we.weshare.profile.credithistory.ui.CreditHistoryViewModel(get(), get()) }
        viewModel { (reward: app.core.PermissionRequest) -> app.core.RewardViewModel(reward) }
        // Payment methods: the payment method on file (PaymentApi on HttpModules' "/accounts/"
        // Retrofit, whose Moshi reads PaymentData).
        single {
            app.core.PaymentService(get(), get<Retrofit>(named("/accounts/"))
                .create(com.we.weshare.billing.domain.PaymentApi::class.java),
                app.core.AdyenPaymentHandler(get(), com.we.weshare.vault.Vault(), get()))
        }
        // The Adyen drop-in's calls (AdyenApi on the same Retrofit) and the payment screen.
        single<app.core.AdyenPaymentApi> {
            app.core.AdyenPaymentRepository(get(), get<Retrofit>(named("/accounts/"))
                .create(com.we.weshare.billing.domain.adyen.AdyenApi::class.java))
        }
        viewModel { app.core.PaymentViewModel2(get(), get(), get(), get()) }
        single<app.core.PaymentDataFetcher> { get<app.core.PaymentService>() }
        // Subscription: the WeShare+ screen (AccountModules' use cases), the activation and
        // cancellation sheets and their confirmations.
        factory { app.core.GetUserStatusUseCase(get()) }
        factory { app.core.GetSubscriptionStatusUseCase(get()) }
        factory { app.core.SubscriptionHolder(get()) }
        factory { app.core.GetPaymentDataUseCase(get(), get<Retrofit>(named("/accounts/"))
            .create(com.we.weshare.billing.domain.PaymentApi::class.java)) }
        factory(definition = app.core.SessionRepositoryFactory)
        factory { app.core.CancelSubscriptionUseCase(get(), get()) }
        factory {
            app.core.DateTimeDependencies(get(), get(), object : app.core.Clock {
                override fun now2() = org.joda.time.DateTime.now()
            }, get())
        }
        single<app.core.LocaleProvider> {
            object : app.core.LocaleProvider {
                override fun getPrimaryLocale() = java.util.Locale.getDefault()
                override fun getFallbackLocale() = java.util.Locale.ENGLISH
            }
        }
        // Renting side screens: the feedback form's locale.
        viewModel(definition = app.core.ListViewModelDefinition)
        factory { app.core.SubscriptionSummary(get(), get(), get(), get(), get(), get(), get(), get()) }
        viewModel(definition = app.core.SubscriptionViewModelDefinition)
        viewModel { (end: java.util.Date) -> app.core.CancelSubscriptionViewModel(get(), get(), get(), get(), end) }
        viewModel(definition = app.core.CycleEndViewModelDefinition)
        viewModel { (freeMonth: Boolean) -> app.core.SubscribeConfirmationViewModel(freeMonth) }
        single { OAuthRequestFactory(get()) }
        single<AuthFlowLauncher>(definition = AuthRequestLauncherServiceDefinition)
        viewModel { ContainerViewModel(get(), get()) }
        // The city list (CityApi on HttpModules' cloud functions Retrofit) and the selected city.
        single<CitySource> {
            @Suppress("UNCHECKED_CAST")
            CityRepository(get(), get<Retrofit>().create(CityApi::class.java), get(), CityResponseMapper(
                ResponseMapper(4) as Converter3<LocationResponse, WeLocation>, ResponseMapper(2) as Converter3<DocumentsResponse, Documents>))
        }
        single<CityService> { CitySelectionManager(get(), get(), get(), get()) }
        // Rental (map part): HttpModules' assets Retrofit (vehicles, home zone, special zones) and
        // its mappers; the journey bus, the user's current journey, the vehicles of the selected
        // city and RentalScheduler, which refreshes both (ApplicationObserver's
        // JourneyFetchingService).
        factory {
            @Suppress("UNCHECKED_CAST")
            app.core.VehicleMapper(ResponseMapper(4) as Converter3<LocationResponse, WeLocation>,
                app.core.PricingSetMapper(app.core.VehiclePricingMapper()),
                ResponseMapper(5) as Converter3<com.we.weshare.http.rental.dto.TripRewardResponse, app.core.TripReward>,
                app.core.PromotionMapper())
        }
        factory { app.core.DurationFormatter() }
        factory(definition = app.core.JourneyMapperFactory)
        factory {
            app.core.JourneyResponseMapper(app.core.ExtraFeesMapper(app.core.ParkingFeeMapper()),
                get<app.core.VehicleMapper>(), get<app.core.PricePackageMapper>())
        }
        single<app.core.ActionStateSource> { app.core.JourneyStateStore() }
        single {
            app.core.RentalRepository(get(), get<Retrofit>(named("/journey/")).create(com.we.weshare.http.rental.RentalApi::class.java),
                get<app.core.JourneyResponseMapper>(), get(), get())
        }
        single<app.core.MapStateHolder> {
            app.core.AvailableVehiclesLoader(get(), get<Retrofit>(named("/assets/")).create(com.we.weshare.http.assets.AssetsApi::class.java),
                get<app.core.VehicleMapper>(), get(), get())
        }
        // Reserving: the reserve button's view model; onReserveClicked books the map's
        // selected vehicle (RentalUseCases, RentalApi.reserveVehicle: "/journey/" bookVehicle).
        factory { app.core.LocationPermissionAsker(androidContext()) }
        factory(definition = app.core.ClientFactory)
        factory { app.core.AccountServiceHolder2(get()) }
        factory { app.core.AccountRentalCombiner(get(), get(), get()) }
        factory { app.core.RentalUseCases(get(), get(), get(), get(), get(), get(), get(), get(), get()) }
        viewModel {
            app.core.ReserveCarViewModel(get(), io.reactivex.android.schedulers.AndroidSchedulers.mainThread(),
                get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get())
        }
        single<app.core.JourneyFetchingService> { app.core.RentalScheduler(get(), get(), get(), get(), featureConfigService = get()) }
        // The legal screens.
        viewModel { LegalViewModel() }
        viewModel { AnalyticsViewModel(get()) }
        viewModel { MarketingViewModel(get(), get()) }
        viewModel { RegistrationViewModel5(get(), get(), get(), get(), get()) }
        // Vehicle onboarding: the engine status of the journey's vehicle (OnboardingApi on
        // the gateway's "/journey/"), polled by the onboarding screens' view model.
        single<app.core.NetworkServiceProvider> {
            app.core.OnboardingRepositoryImpl(get(), get<Retrofit>(named("/journey/")).create(com.we.weshare.onboarding.data.OnboardingApi::class.java))
        }
        factory(definition = app.core.FactoryDefinitionProvider)
        viewModel(definition = app.core.OnboardingViewModelFactory.instance)
        // Charging onboarding: the plug reward kept in the onboarding preferences.
        single<app.core.RentalStateStore> { app.core.OnboardingPreferences(get()) }
        viewModel(definition = app.core.onboardingViewModelFactory2)
        // Rental summary: the CO2 savings of the finished journey come from HttpModules'
        // RentalBookingDefinition (RentalApi on "/journey/").
        factory(definition = app.core.ClientFactoryDefinition)
        // Rental summary and feedback sheet: the finished journey's CO2 savings and
        // business profile (their view models: app.core.ViewModelModule, KoinModules3).
        factory(definition = app.core.DependencyFactory4.Instance)
        factory { app.core.SendUserFeedback() }
        // Sign-in and sign-up screens (registration/signin): the registration menu, the email form.
        factory { app.core.CustomerCallHelper(androidContext(), get()) }
        factory<app.core.StartNavigation> { app.core.NavigationMenuController(get(), get(), get(), get()) }
        factory<app.core.EmailSignInFormDelegate> { app.core.EmailSignInForm() }
        viewModel { app.core.EmailSignInViewModel(get(), get(), get(), get(), get(), get(), get(), get()) }
        viewModel(definition = app.core.ViewModelDefinition8)
        viewModel { (email: String) -> com.we.weshare.registration.signin.SignInSuccessViewModel(email, get(), get()) }
        viewModel { app.core.DeletingAccountViewModel(get(), get()) }
        viewModel { (showError: Boolean) -> app.core.DeleteAccountViewModel(get(), get(), showError) }
        viewModel { app.core.PinViewModel(get<app.core.AccountService>() as app.core.RegistrationAccountService, get(), get(), get()) }
        // The welcome screen (registration/signin): its promotions flag comes from the intent.
        viewModel { (checkForPromotions: Boolean) ->
            com.we.weshare.registration.signin.WelcomeViewModel(get(), get(), get(), get(), get(), checkForPromotions, get(), get(), get(), get(), get(), get(), get())
        }
        // The welcome screen's promotion dialogs and its update prompt.
        factory(definition = app.core.SingleServiceDefinition)
        factory { app.core.UpdateDialogController() }
        // Licence revalidation: the permission screen's view model.
        viewModel { app.core.RegistrationMenuViewModel(get(), get(), get()) }
        // Registration steps: the city and terms steps.
        viewModel(definition = app.core.RentalViewModelFactory)
        viewModel { (user: app.core.TermsActivityInput) -> app.core.RegistrationViewModel(user, get(), get(), get()) }
        // Vehicle list: the nearby vehicles of the selected city, nearest first, from the
        // platform's location (ListViewPresenterFactory bundles the services).
        single<app.core.LocationSource> { com.we.weshare.rental.listview.LocationManagerSource(androidContext()) }
        single { app.core.LocationStore() }
        factory<app.core.ImagePathResolver> { app.core.DefaultImagePathResolver() }
        factory(named("LIST_VIEW")) { app.core.VehicleIconMapper() }
        factory(definition = app.core.ListViewPresenterFactory)
        viewModel { com.we.weshare.rental.listview.VehicleListViewModel(get(), get(), get(), get(), get()) }
        // Status page check on HttpModules' "qualifierStatus" Retrofit (statusPageUrl).
        factory { app.core.GetOutageStatus(get<Retrofit>(named("qualifierStatus")).create(com.we.weshare.http.status.StatusApi::class.java)) }
        // Registration steps: the driving-licence type step.
        viewModel { (inRevalidation: Boolean) -> app.core.DriverLicenseMenuViewModel(inRevalidation, get(), get()) }
        // Registration steps: the address search, the success screen.
        viewModel { (args: app.core.AddressSuggestionArgs) -> app.core.GoogleAddressViewModel(args, get()) }
        factory(definition = app.core.NewInstanceFactory)
        // Registration steps: the manual address step, on to the phone step with the address.
        viewModel { (input: app.core.AddressFlowInput) -> app.core.ManualAddressViewModel(input, get()) }
        factory(definition = app.core.ActivityResultRegistryProviderDefinition)
        // Identity step: ItmActivity's view model, for the licence type of its intent.
        viewModel { (type: com.we.weshare.core.model.DriversLicenseType) -> app.core.DriversLicenseViewModel(type, get(), get(), get(), get()) }
        viewModel { app.core.ViewModelType(get()) }
        // Licence revalidation: the confirmation screen's view model and its use cases.
        viewModel(definition = app.core.DriverLicenseViewModelFactory)
        factory { app.core.CreateRevalidationOrderIdUseCase(get()) }
        factory(definition = app.core.ViewModelFactory3)
        factory(definition = app.core.ServiceFactory2)
        factory { app.core.AccountStatusSource(get()) }
        // Registration status screens: the failed status, the documents check.
        viewModel { app.core.RegistrationFailedViewModel(get()) }
        viewModel(definition = app.core.DocumentProcessingViewModelDefinition)
        // Business trip history: the tabbed trip history's view models and the
        // business-profile switch they follow.
        factory(definition = app.core.JourneyStoreFactory)
        viewModel { app.core.BusinessTripsViewModel(get(), get(), get()) }
        // Renting side sheets: the car-sleeping and connecting dialogs, waiting for the car to wake up.
        factory { app.core.ObserveVehicleAwakeUseCase(get(), get(), get()) }
        viewModel { app.core.BookingSleepingViewModel(get()) }
        viewModel { (vehicle: app.core.OnboardingVehicle) -> app.core.StateViewModel(app.core.OnboardingVehicleViewModel(vehicle), get()) }
        viewModel { (vehicle: app.core.OnboardingVehicle) -> app.core.ConnectingViewModel(app.core.OnboardingVehicleViewModel(vehicle), get()) }
        viewModel { (vehicle: app.core.OnboardingVehicle) ->
            app.core.VehicleAwakeViewModel(io.reactivex.android.schedulers.AndroidSchedulers.mainThread(), get(), get(), app.core.OnboardingVehicleViewModel(vehicle))
        }
        // Renting side sheets: the price sheet, for the pricing its caller passes.
        viewModel { (pricing: app.core.PriceState) -> app.core.PricingDetailsViewModel(pricing) }
        // Outage help: the help screen's view model.
        viewModel { app.core.OutageHelpViewModel(get()) }
        // Help screen: its view model, its item load, the
        // app-update check (Play Core stand-in) and the bug report.
        viewModel { app.core.HelpViewModel(get(), get(), get(), get(), get(), get()) }
        factory(definition = app.core.HelpConfigUseCaseDefinition)
        single<com.google.android.play.core.appupdate.AppUpdateManager> { com.google.android.play.core.appupdate.AppUpdateManagerFactory.create(androidContext()) }
        factory { app.core.AccountDependencies() }
        // Cancel-reservation sheet: cancelBooking for the journey on the bus; the
        // sheet closes after the result timer. No map in the build: the zoom to the nearest vehicle
        // is logged; no caller calls a member of the damage reports' service.
        factory { app.core.CancelReservationUseCase(get(), get()) }
        factory<app.core.DateTimeProvider>(definition = app.core.FLOW_DEFAULT_SERVICE)
        factory<app.core.AlarmScheduler> { app.core.MainThreadAlarmScheduler(get()) }
        single<app.core.ZoomMapToNearestVehicleUseCase> {
            object : app.core.ZoomMapToNearestVehicleUseCase { override fun invoke() = app.core.AppLogger2.log("zoom to the nearest vehicle: no map in the build") }
        }
        single<app.core.MediaControl> { object : app.core.MediaControl {} }
        viewModel(definition = app.core.DaViewModelFactory)
        // Registration's phone step: the number's prefix from the network's or
        // the locale's country, its country-code selector, and the user creation.
        viewModel(definition = app.core.PackageViewModelCreator)
        factory(definition = app.core.DefaultFactory())
        factory(definition = app.core.TelecomContactInitializer)
        factory<app.core.LabelProvider> { app.core.NetworkCountryLabelProvider(androidContext()) }
        factory(definition = app.core.emptyCountryFactory)
        factory<app.core.CountryPrefixProvider> { app.core.PhoneCountryDetector(get(), get(), get()) }
        viewModel { app.core.FlagViewModel(get()) }
        // The country-code list the selector opens.
        viewModel { app.core.CountryCodeViewModel(get(), get()) }
        // Registration's marketing consent: its view model and the registration
        // repository its RegistrationState holds.
        viewModel(definition = app.core.PricingViewModelFactory2)
        factory(definition = app.core.RegistrationFactory)
        // End of rental: the end-rental and locking sheets' shared view model.
        viewModel { app.core.EndRentalViewModel(get(), get(), get(), get(), get()) }
        // The vehicle map: what puts the map items on the fragment's cluster manager.
        factory { app.core.MapItemMerger() }
        // Registration promotion push: the promotion manager that
        // AppMessagingService hands a registration promotion's amount (or its failure) to.
        single<app.core.ViewStateHolder2> { app.core.PromotionManagerImpl(get(), get()) }
        // The map's dialogs: the dialog states MapDialogsHandler observes (the
        // status page's outage, promotions and credits, the store's update, the licence
        // revalidation, the trip start's car cleanliness, the price package's dialog events).
        single { app.core.UpdateService(get(), get()) }
        factory { app.core.ObserveTripStartedUseCase(get()) }
        factory { app.core.RegistrationStateHolder(get()) }
        factory<app.core.DialogStateObserver> {
            app.core.DialogStateObserverImpl(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(),
                kotlinx.coroutines.Dispatchers.Main.immediate)
        }
        factory { app.core.AnalyticsTracker(get()) }
        factory(definition = app.core.FactoryModuleDefinition)
        // MainActivity's dialogs handler, for its view model (inject<MapDialogsHandler> { parametersOf(mainViewModel) }),
        // with the dialog helpers it keeps for the activity's dialogs.
        factory { (viewModel: com.we.weshare.rental.map.MainActivityViewModel) ->
            com.we.weshare.rental.map.util.dialogs.MapDialogsHandler(viewModel, get(), get(), get(), get(),
                get(), app.core.UpdateDialogController(), app.core.TrackingHolder(get()),
                app.core.DialogPresenter(), get(), get(), get(), app.core.AccountContext(get(), get(), get()), get(), get())
        }
        // Notification workers: the price-package state (PricingPackagePresenter) is their
        // StateHolder and in-app message sink; the vehicle price it reads in update() is looked up when
        // asked for (the sheet's, VehicleObserver, the app's PaymentProcessor).
        single<app.core.Clock> { object : app.core.Clock { override fun now2() = org.joda.time.DateTime.now() } }
        factory(definition = app.core.tripCreatorFactory)
        single {
            app.core.PricingPackagePresenter(get(), get(), get(), object : app.core.PaymentProcessor {
                override fun processPayment(vehicle: app.core.VehicleInfo) = get<app.core.PaymentProcessor>().processPayment(vehicle)
            })
        } bind app.core.StateHolder::class bind app.core.KeyValueSink::class
        // The trip's notifications (SwitchedCallback case 11): built with the app, it follows the
        // journey bus and schedules them as a trip starts; the vehicle price is looked up then.
        single(createdAtStart = true) { app.core.JourneyNotificationScheduler(get(), lazy { get<app.core.PaymentProcessor>() }, get()) }
        factory(definition = app.core.ProviderFactory5)
        // Profile: the mobile-number screen's view model (no definition in the
        // first commit); the number is formatted for its country code by PhoneNumberFormatter.
        viewModel { app.core.RegistrationViewModel4(get(), get(), app.core.PhoneNumberFormatter(get()), get(), get(), get()) }
        // Profile sheet: the selected profile, its company and the payment method on file.
        factory { app.core.AccountViewModelFactory2(get()) }
        viewModel(definition = app.core.ViewModelFactory4)
        // Rental info sheet: the selected or rented vehicle, its price and times.
        viewModel(definition = app.core.RentalInfoViewModelDefinition)
        factory { app.core.VehicleObserver(get(), get()) } bind app.core.PaymentProcessor::class
        factory { app.core.ObserveVehicleSleepingUseCase(get(), get()) }
        factory { app.core.ReservationTimeCounter(get()) }
        factory { app.core.RideTimeCounter(get()) }
        factory { app.core.AccountStatusChecker(get()) }
        factory { app.core.SharedPreferencesHolder(get()) }
        factory { app.core.SharedPreferenceHolder(get()) }
        // One for the app, so a new sheet knows the vehicle the last one showed (handleChange).
        single { app.core.PackageSelection(get(), get()) }
        factory { app.core.ViewHeightAnimator(1000L, 2000L, 3) }
        // Charging station sheet: the tapped station's details (its repository is
        // the map's AnalyticsTracker2).
        viewModel(definition = app.core.ChargingStationViewModelDefinition)
        factory { shared.FetchChargingStationDetailsUseCase(get()) }
        factory { shared.SelectStationUseCase(get()) }
        factory { app.core.FaqLinkProvider(androidContext()) }
        // Price packages: the price-package dialogs' helper; the package selector
        // (ChoosePackageFragment) on getPricingPackages / updateTripPricingPackage ("/journey/").
        factory(definition = app.core.PresenterFactory4.instance)
        factory { get<Retrofit>(named("/journey/")).create(com.we.weshare.pricepackages.domain.PricePackagesApi::class.java) }
        factory { app.core.FetchPricingPackagesUseCase(get(), get(), get(), get()) }
        factory { app.core.PricingPackageUpdater(get(), get()) }
        factory { app.core.UpdatePricingPackageUseCase(get(), get(), get(), get()) }
        viewModel { (pricing: app.core.PriceState, reserved: Boolean) ->
            app.core.PackageSelectorViewModel(get(), get(), get(), reserved, pricing, get(), get(), get(), get(), get(), get(), get())
        }
        // Home map: the map view model on the vehicles and zones of the selected city, the
        // user's location, the selected marker's route (the price estimator's route publisher,
        // the directions stand-in) and the charging stations (ChargingStationApi on "/assets/").
        single { core.MapService() }
        single { core.MapBoundsBus() }
        single { app.core.LocationController(get()) }
        single<app.core.DirectionsController>(definition = app.core.ServiceSingletonFactory2.instance)
        factory { app.core.ChargingStationMapper({ app.core.WeLocation(it.lat, it.lng) }, { app.core.Address2(it.city, it.country, it.street, it.code) }) }
        factory { de.p72b.geo.GeoServiceApi() }
        factory { app.core.FetchRoute(get()) }
        factory { app.core.PriceEstimationRepository(get()) }
        factory { app.core.DirectionsRouteProvider(get()) }
        factory(definition = app.core.PresenterFactory5)
        // The map's markers (vehicles, charging stations in a trip, cities).
        factory { app.core.VehicleMapStateProvider(get(), get(), get(), get(), get(), get()) }
        factory(definition = app.core.ServiceModuleDefinition)
        factory { app.core.VehicleScreenDependencies(get(), get(), get()) }
        factory { app.core.LocationViewportMapper(get(), get()) }
        factory { app.core.MapDependencies(get(), get(), get(), app.core.ClosestCityFinder()) }
        factory(definition = app.core.ServiceFactoryDefinition)
        factory { app.core.LocationState(get()) }
        factory { core.GetMapLayout(get(), get(), get(), get(), get()) }
        factory { core.GetSelectedVehicle(get()) }
        viewModel {
            com.we.weshare.rental.map.WeShareMapViewModel(get(), StringResourceProvider(androidContext()), get(), get(), get(), get(), get(),
                get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get())
        }
        // Home map: MainActivity's view model (the account poll, the journey bus's price
        // package, rewards, the list button, the bottom sheet, the subscription tutorial) and what
        // it takes; core.MapService and the route publisher are in the block above.
        single { core.AfterJourneyService() }
        single<app.core.MobilizeStateManager> { app.core.MobilizeStateStore() }
        single { app.core.BottomSheetVisibility() }
        factory(definition = app.core.DefinitionFactory3)
        factory(definition = app.core.PresenterFactory)
        factory { app.core.VehicleRentalState(get(), get(), get()) }
        factory { app.core.BusinessJourneyDeps(get(), get(), get()) }
        factory(definition = app.core.RentalViewModelFactory4)
        factory { core.SubscriptionTutorialFlag(get()) }
        factory { app.core.PreferencesHolder(get()) }
        factory { app.core.AccountHolder3(get()) }
        factory(definition = app.core.AuthFactory)
        factory { app.core.BottomSheetStateUseCase(get(), get(), get()) }
        viewModel {
            com.we.weshare.rental.map.MainActivityViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(),
                get(), get(), get(), get(), get())
        }
        // Price estimator: the address selection's view model and its estimate (the route
        // from the selected or first loaded vehicle, then RentalApi.estimateJourneyPrice on
        // "/journey/"), the address search of the Places stand-in.
        single { app.core.PlacesRepository() }
        factory {
            app.core.EstimateJourneyPriceUseCase(get(), get(),
                get<Retrofit>(named("/journey/")).create(com.we.weshare.http.rental.RentalApi::class.java))
        }
        viewModel { app.core.StopoverViewModel(get(), get(), get()) }
        // The price estimate sheet on the map: its view model from the estimation it shows.
        viewModel(definition = app.core.priceEstimatorViewModelFactory)
        // The estimate sheet's reserve events (ObserverDispatcher case 16): the parking fee dialog.
        factory { app.core.ParkingFeeDialog() }
        // Renting sheet container: deselecting the map's vehicle (also reserving's).
        factory(definition = app.core.BindingFactory())
        // The renting sheet container (RentalContainerFragment, opened by RentalNavigator.showRentalContainer):
        // the selected or rented vehicle's sheet state, its image and the business profile tutorial.
        factory { app.core.VehicleOnboardingRepository(get()) }
        factory { app.core.MapsTrackingDependencies(get(), get(), get()) }
        viewModel {
            app.core.RentalActionViewModel(io.reactivex.android.schedulers.AndroidSchedulers.mainThread(), get(), get(), get(), get(),
                app.core.VehicleLocationSource(), get(), app.core.ByFactoryImpl(), get(), get(), get(), null, app.core.FlashLightViewModel(get(), get(), get()))
        }
        // Home map: MainActivity, the signed-in start's screen. The renting part's navigation
        // (its sheets shown in the map), the licence banner's view model, the Braze observer.
        single<app.core.RentalNavigator> { app.core.RentalNavigatorImpl() }
        factory(definition = app.core.JourneyServicesFactory)
        viewModel { app.core.DLRevalidationMapBannerViewModel(get(), get(), get()) }
        factory { com.we.weshare.rental.map.util.BrazeLifecycleObserver(get<app.core.MessageFilter>() as app.core.BrazeSdk) }
        // The map's side menu (MenuFragment in the drawer) and its state.
        factory { app.core.GetMenuState(get(), get()) }
        factory { app.core.ShouldShowBusinessProfile(get()) }
        viewModel { app.core.MainMenuViewModel(get(), get(), get(), get(), get(), get(), get()) }
        // Renting actions: the action sheet (RentalActionFragment in the renting
        // container) with its open-car view model; its router is the reserve view model.
        factory { app.core.RentalStateUseCase(get()) }
        // The start-rental PIN step (PinEntryViewModel, START_RENTAL): startTrip with the PIN.
        factory { app.core.StartRentalUseCase(get(), get()) }
        factory(definition = app.core.ParkingSessionDefinition)
        factory(definition = app.core.JourneyRentalFactory)
        factory<app.core.ProfileSource> {
            app.core.BiometricAuthProvider(androidx.biometric.BiometricManager.from(androidContext()), get(), get())
        }
        viewModel {
            app.core.OpenCarViewModel(io.reactivex.android.schedulers.AndroidSchedulers.mainThread(), get(), get(), get(), get(),
                get(), get(), get(), get(), get())
        }
        // The personal-data screen's view model.
        viewModel(definition = app.core.PersonalDataViewModelDefinition)
        // Licence revalidation: the navigator of the banner and the map's dialog, its
        // dialogs; the checking-documents screen (after a video call or not) and the video call.
        single<app.core.DLRevalidationNavigator> { app.core.RevalidationNavigator(app.core.RevalidationDialogBuilder(), app.core.DLRevalidationRejectedNavigator(get())) }
        viewModel { (isVideoCall: Boolean) -> app.core.CheckingDocumentsViewModel(isVideoCall, get(), get(), get()) }
        viewModel(definition = app.core.DependencyViewModelFactory)
        // The onboarding that follows a trip start (PinEntryViewModel, START_RENTAL).
        factory(definition = app.core.EmProviderFactory)
        factory { app.core.OnboardingCoordinator(get(), get(), get()) }
        // The damage list (DamageActivity, opened by a help tag's report-damage action)
        // with the journey vehicle's damages and the report data of the journey.
        factory { params -> app.core.DefinitionFactory4(this, params) }
        factory { params -> app.core.repositoryFactory(this, params) }
        factory { app.core.FeatureConfigHolder2(get()) }
        viewModel { app.core.DamageViewModel(get(), get(), get(), get(), get(), get(), get()) }
    }

    /**
     * The base of [com.we.weshare.http.HttpModules.modules]; the app loads the first-commit
     * aggregate that holds it ([app.core.AppModules9.modules]).
     */
    val modules: List<Module> = listOf(startModule, dateFormattingModule, module(moduleDeclaration = app.core.ModuleDefinitions), app.core.AuthModule)
}
