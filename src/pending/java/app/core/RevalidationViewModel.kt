package app.core

import kotlinx.coroutines.CoroutineExceptionHandler

internal open class RevalidationViewModel(
    protected val trackingService: TrackingService,
    private val createRevalidationOrderId: RevalidationOrderIdUseCase,
    private val updateDLRevalidationStatusToPending: DlRevalidationStatusUseCase,
    private val errorHandlerService: ErrorHandler,
    private val notificationManager: NotificationManager) : BaseViewModel() {

    /**
     * A failed coroutine is logged, turns loading off and goes to the error handler, so loading
     * never stays true. loading is declared below but only read when the handler runs.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, ex ->
        Log.e(ex)
        loading.value = false
        errorHandlerService.handleError(ex)
    }

    val loading = MutableLiveData(false)
    val events = LiveEvent<RevalidationEvent>()

    sealed class RevalidationEvent {
        data class StartVideoCall(val orderId: String) : RevalidationEvent()
        object Dismissed : RevalidationEvent()
    }

}
