package app.core

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

open class RevalidationViewModel(
    protected val trackingService: TrackingService,
    private val createRevalidationOrderId: RevalidationOrderIdUseCase,
    val updatePendingStatus: DlRevalidationStatusUseCase,
    private val errorHandlerService: ErrorHandler,
    val notificationManager: SnackBarHost) : BaseViewModel() {

    /**
     * A failed coroutine is logged, turns loading off and goes to the error handler, so loading
     * never stays true. loading is declared below but only read when the handler runs.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, ex ->
        AppLogger2.error(ex)
        loading.value = false
        errorHandlerService.handle(ex)
    }

    val loading = MutableLiveData(false)
    val events = LiveEvent<RevalidationEvent>()

    sealed class RevalidationEvent {
        data class StartVideoCall(val orderId: String) : RevalidationEvent()
        object Dismissed : RevalidationEvent()
    }

    /**
     * The start button: the backend creates the revalidation order the video call runs on (it
     * names no licence type; the screen is handed none) and the screen starts the call with it.
     */
    fun onStartClicked() {
        trackingService.track(TrackingEvent.StartVideocallDlRevTap, AnalyticsKeys.DriverLicenseRevalidationVideocallScreen)
        viewModelScope.launch(exceptionHandler) {
            events.post(RevalidationEvent.StartVideoCall(createRevalidationOrderId(null)))
        }
    }

    /** The video call succeeded: the revalidation goes pending, then the screen is dismissed. */
    fun launchCheck() {
        viewModelScope.launch(exceptionHandler) { VideoCallSuccessHandler(this@RevalidationViewModel).onVideoCallSuccess() }
    }
}
