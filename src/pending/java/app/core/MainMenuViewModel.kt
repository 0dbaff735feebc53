package app.core

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.we.weshare.R
import com.we.weshare.account.data.RegistrationSteps
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.atomic.AtomicInteger

class MainMenuViewModel(
    private val notificationManager: Notifier,
    private val authRepository: AuthDataSource,
    private val cityService: CityService,
    private val trackingService: TrackingService,
    private val shouldShowBusinessProfile: ShouldShowBusinessProfile,
    private val callCustomerSupport: CallCustomerSupport,
    private val getMenuState: GetMenuState
) : ViewModel() {

    /**
     * Written with setValue, so every update, including those from the Rx stream, must run on the
     * main thread.
     */
    val menuState = MutableLiveData<MenuState>(MenuState.Uninitialized)
    private val registrationSteps = MutableLiveData<RegistrationSteps>()

    private val navigationEvents = LiveEvent<NavigationAction>()
    val versionText = MutableLiveData("1.75.6975")
    val appVersion =
        MutableLiveData<TextValue>(TextValue.Resource(R.string.app_version, listOf("1.75.6975")))
    /**
     * Starts at 1, not 0.
     */
    private val refreshCounter = AtomicInteger(1)

    /**
     * Mapped values recompute whenever menuState changes, and only while observed.
     */
    val showMenuItems =
        Transformations.map(menuState, MenuStateMappers.showMenuItems)

    val showLogout =
        Transformations.map(menuState, StateMappers.showLogout)

    val showHeader =
        Transformations.map(menuState, MenuVisibilityMappers.showHeader)

    val showBanner =
        Transformations.map(menuState, MenuStateMappers.showBanner)

    val showFooter =
        Transformations.map(menuState, StateMappers.showFooter)

    // true only when the build environment is not the production one
    val debugMode =
        MutableLiveData("prod" != "prod")
    val showVersion =
        Transformations.map(menuState, MenuVisibilityMappers.showVersion)
    val registrationStatus =
        Transformations.map(registrationSteps, MenuStateMappers.registrationStatus)

    init {

        // Equal consecutive states are dropped, so observers are not re-notified with an unchanged
        // menu.
        val menuStates = getMenuState()
            .distinctUntilChanged()

        // After an error the stream ends and the menu stays Uninitialized, because no further
        // states arrive.
        registerDisposal(
            menuStates.subscribeBy(
                onError = { menuState.value = MenuState.Uninitialized },
                onNext = { menuState.value = it }
            )
        )
    }

    fun requestNavigation() {
        // setValue requires the main thread.
        navigationEvents.value = NavigationAction.Navigate
    }

    fun showMessage(text: Int) {
        notificationManager.showFormattedMessage(message = text)
    }
}
