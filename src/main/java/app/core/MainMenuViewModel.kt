package app.core

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.we.weshare.R
import com.we.weshare.account.data.RegistrationSteps
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.atomic.AtomicInteger

class MainMenuViewModel(
    @JvmField val notificationManager: SnackBarHost,
    @JvmField val authRepository: ExternalLinkHandler,
    private val cityService: CityService,
    @JvmField val trackingService: TrackingService,
    @JvmField val shouldShowBusinessProfile: ShouldShowBusinessProfile,
    private val callCustomerSupport: CustomerCallHelper,
    private val getMenuState: GetMenuState
) : BaseViewModel2() {

    /**
     * Written with setValue, so every update, including those from the Rx stream, must run on the
     * main thread.
     */
    @JvmField
    val menuState = MutableLiveData<MenuState>(MenuState.Uninitialized)
    @JvmField
    val registrationSteps = MutableLiveData<RegistrationSteps>()

    @JvmField
    val navigationEvents = LiveEvent<NavigationEvent>()
    @JvmField
    val versionText = MutableLiveData("1.75.6975")
    val appVersion =
        MutableLiveData<TextResource>(TextResource.Resource(R.string.app_version, listOf("1.75.6975")))
    /**
     * Counts the taps on the version; starts at 1, not 0.
     */
    @JvmField
    val refreshCounter = AtomicInteger(1)

    /**
     * Mapped values recompute whenever menuState changes, and only while observed.
     */
    @JvmField
    val showMenuItems =
        Transformations.map(menuState, MenuStateMappers.showMenuItems)

    @JvmField
    val showLogout =
        Transformations.map(menuState, StateMappers.showLogout)

    @JvmField
    val showHeader =
        Transformations.map(menuState, MenuVisibilityMappers.showHeader)

    @JvmField
    val showBanner =
        Transformations.map(menuState, MenuStateMappers.showBanner)

    val showFooter =
        Transformations.map(menuState, StateMappers.showFooter)

    // true only when the build environment is not the production one
    @JvmField
    val debugMode =
        MutableLiveData("prod" != "prod")
    val showVersion =
        Transformations.map(menuState, MenuVisibilityMappers.showVersion)
    @JvmField
    val registrationStatus =
        Transformations.map(registrationSteps, MenuStateMappers.registrationStatus)

    /** The menu's header text and its loading state, both from [menuState]. */
    @JvmField
    val headerText: LiveData<TextResource?> = Transformations.map(menuState, MenuStateMappers.headerText)
    @JvmField
    val loading: LiveData<Boolean> = Transformations.map(menuState) { it == MenuState.Uninitialized }

    init {

        // Equal consecutive states are dropped, so observers are not re-notified with an unchanged
        // menu.
        val menuStates = getMenuState()
            .distinctUntilChanged()

        // After an error the stream ends and the menu stays Uninitialized, because no further
        // states arrive.
        addDisposable(
            menuStates.subscribeBy(
                onError = { menuState.value = MenuState.Uninitialized },
                onNext = {
                    // A registration's steps are what its rows show and their taps read.
                    if (it is MenuState.Registration) registrationSteps.value = it.steps
                    menuState.value = it
                }
            )
        )
    }

    fun requestNavigation() {
        // setValue requires the main thread.
        navigationEvents.value = NavigationEvent.GoToMap
    }

    fun showMessage(text: Int) {
        notificationManager.showFormattedMessage(message = text)
    }

    /** A failed registration step: the user calls the support (the step's row says so). */
    fun handleBlockedStep() = callCustomerSupport.dialCustomerSupport()

    /** The selected city's help page and imprint; none without a selected city. */
    fun firstLink(): String? = cityService.getSelectedCity()?.helpUrl

    fun secondLink(): String? = cityService.getSelectedCity()?.imprintUrl
}
