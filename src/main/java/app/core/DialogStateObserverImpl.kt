/*
 * Turns service streams into LiveData that dialog screens read: promotions, credits, outage
 * status, price packages, account revalidation and trip-started journeys. Each observe method
 * starts one subscription that posts its results to a field, and the matching getter returns that
 * field, so UI observers may attach before or after the subscription starts. Subscriptions live in
 * four holders: dialogScope for promotions (cleared by clearDialogScope), actionScope for credits,
 * prices and account (cleared by clear), coroutineScope for journeys (cancelled by clear) and
 * disposable for outage polling (ended by dispose). After clear, the cancelled coroutine scope
 * launches nothing more.
 */
package app.core

import androidx.lifecycle.MutableLiveData
import com.we.weshare.R
import com.we.weshare.account.data.ActionStatus
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class DialogStateObserverImpl(
    private val featureConfigService: FeatureConfigService,
    private val errorHandler: ErrorHandler,
    private val notificationManager: SnackBarHost,
    private val getOutageStatus: GetOutageStatus,
    private val promotionService: ViewStateHolder2,
    private val updateService: UpdateService,
    private val observeTripStartedUseCase: ObserveTripStartedUseCase,
    private val accountService: AccountService2,
    private val shouldShowRevalidation: RegistrationStateHolder,
    private val setShowDlRevalidation: UserSessionStore,
    private val pricePackagesService: StateHolder,
    immediateDispatcher: CoroutineContext,
) : DialogStateObserver {

    /**
     * SupervisorJob keeps one failed child from cancelling the scope. The dispatcher must run on
     * the main thread, because TripStartedCollector writes dialogTripStarted with setValue, which
     * LiveData allows only there.
     */
    private val coroutineScope = CoroutineScope(SupervisorJob() + immediateDispatcher)
    private val dialogScope = CompositeDisposable()
    /**
     * Holds the credit, price package and account subscriptions; clear() disposes them but leaves
     * the container usable for new ones.
     */
    private val actionScope = CompositeDisposable()
    /**
     * Outage polling subscription; only dispose() ends it, not clear().
     */
    private var disposable: Disposable? = null
    private val outageTypeState = MutableLiveData<SearchState>()
    private val revalidationState = MutableLiveData<RevalidationDialogState>()
    /**
     * Reads Idle until the first price package update arrives.
     */
    private val tripStartedState = MutableLiveData<DialogEvent>(DialogEvent.Idle)
    /**
     * Public field because TripStartedCollector sets it directly.
     */
    @JvmField
    val dialogTripStarted: MutableLiveData<CarCleanlinessDialogState> = MutableLiveData()
    private val dialogStateEvents: MutableLiveData<CreditState> = MutableLiveData()
    private val dialogEvents: MutableLiveData<CreditState> = MutableLiveData()

    override fun getDialogStateEvents() = dialogStateEvents

    override fun clear() {
        actionScope.clear()
        coroutineScope.cancel()
    }

    override fun clearUpdates() = updateService.clear()

    override fun getDialogEvents() = dialogEvents

    override fun observeTripStartedEvents() {
        coroutineScope.launch {
            observeTripStartedUseCase().collect(TripStartedCollector(this@DialogStateObserverImpl))
        }
    }

    override fun getUpdateState() = updateService.updateState()

    /**
     * postValue accepts events from any thread; if several arrive before the main thread runs,
     * observers see only the last.
     */
    override fun observePromotions() =
        dialogScope.plusAssign(promotionService.events.subscribeBy(
            onError = ErrorHandlerFunction(errorHandler),
            onNext = { dialogStateEvents.postValue(it) },
        ))

    override fun dispose() {
        disposable?.dispose()
    }

    override fun getRevalidationState() = revalidationState

    override fun observeOutageStatus() {
        // When the feature is disabled nothing subscribes, so outageTypeState never gets a value.
        if (!featureConfigService.isOutageStatusEnabled()) {
            return
        }

        // The page is read again every 30 s (as the map's account poll) while the map is visible,
        // so an outage that begins meanwhile (a journey's, during a trip) is told; each change once.
        disposable = getOutageStatus()
            .repeatWhen { it.delay(30, TimeUnit.SECONDS, AndroidSchedulers.mainThread()) }
            .distinctUntilChanged()
            .subscribeBy(
                onError = { errorHandler.handle(it) },
                onNext = { outageType ->
                    when (outageType) {
                        // Global and Other both post Initial; Journey and Registration only show a
                        // snackbar and leave outageTypeState unchanged.
                        GetOutageStatus.OutageType.Global, GetOutageStatus.OutageType.Other -> outageTypeState.postValue(SearchState.Initial)
                        GetOutageStatus.OutageType.Partial -> outageTypeState.postValue(SearchState.Success)
                        GetOutageStatus.OutageType.Journey -> logError(notificationManager, R.string.journey_outage_notification)
                        GetOutageStatus.OutageType.Registration -> logError(notificationManager, R.string.registration_outage_notification)
                        GetOutageStatus.OutageType.Maintenance -> outageTypeState.postValue(SearchState.Failure)
                    }
                }
            )
    }

    override fun getDialogTripStarted() = dialogTripStarted

    override fun getTripStartedState() = tripStartedState

    override fun clearDialogScope() = dialogScope.clear()

    override fun getOutageTypeState() = outageTypeState

    /**
     * The handle returned by addListener joins actionScope, so clear() detaches the listener.
     */
    override fun observeCredits() =
        actionScope.plusAssign(promotionService.addListener { dialogEvents.postValue(it) })

    /**
     * Equal consecutive states are dropped, so tripStartedState changes only when the package
     * state does.
     */
    override fun observePricePackages() =
        actionScope.plusAssign(
            pricePackagesService.getState()
                .distinctUntilChanged()
                .subscribeBy(onNext = { tripStartedState.postValue(it) }),
        )

    /**
     * Equal statuses are dropped, then debounce waits until a status has held for 1 s: statuses A
     * then B within a second yield only B. The first matching branch wins, so with neither account
     * present Success is chosen even when revalidation is forced, and the forced flag stays set.
     */
    override fun observeAccountStatus() =
        actionScope.plusAssign(
            accountService.userAccountStatus
                .distinctUntilChanged()
                .debounce(1, TimeUnit.SECONDS)
                .subscribeBy(onNext = { status ->
                    val state = when {
                        status.personal == null && status.business == null -> RegistrationStateHolder.RegistrationState.Success
                        // Forcing is checked before the licence checks, so a forced REJECTED
                        // status yields Required, not Rejected.
                        shouldShowRevalidation.registrationPreferences.isRevalidationForced() -> RegistrationStateHolder.RegistrationState.Loading
                        // Both licence branches apply only while the driver's licence feature is
                        // enabled; otherwise they fall through to Success.
                        status.dlRevalidationStatus == null && featureConfigService.isDriversLicenseEnabled() -> RegistrationStateHolder.RegistrationState.Cancelled
                        status.dlRevalidationStatus == ActionStatus.REJECTED && featureConfigService.isDriversLicenseEnabled() -> RegistrationStateHolder.RegistrationState.Failure
                        else -> RegistrationStateHolder.RegistrationState.Success
                    }
                    when (state) {
                        // Each dialog case emits its state and clears the forced flag. Success emits
                        // nothing, so revalidationState keeps its previous value.
                        RegistrationStateHolder.RegistrationState.Loading -> {
                            // Required carries the current licence status, which may be null.
                            revalidationState.postValue(RevalidationDialogState.Required(status.dlRevalidationStatus))
                            setShowDlRevalidation.setRevalidationForced(false)
                        }
                        RegistrationStateHolder.RegistrationState.Failure -> {
                            revalidationState.postValue(RevalidationDialogState.Rejected)
                            setShowDlRevalidation.setRevalidationForced(false)
                        }
                        RegistrationStateHolder.RegistrationState.Cancelled -> {
                            revalidationState.postValue(RevalidationDialogState.Missing)
                            setShowDlRevalidation.setRevalidationForced(false)
                        }
                        RegistrationStateHolder.RegistrationState.Success -> {}
                    }
                })
        )
}
