/*
 * Loads the journey vehicle's damages on construction and exposes them as chained LiveData. init
 * launches fetchDamages, which stores the list or passes the failure to handleLoadError, then
 * clears isLoading. The empty, errored, shown, delayed and label streams all derive from damages,
 * isLoading and errorOccurred. If native damage reporting is enabled, a second coroutine runs
 * InitNativeDamageReport alongside the fetch.
 */
package app.core

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.we.weshare.R
import com.we.weshare.http.error.NoNetworkException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DamageViewModel constructor(
    val errorHandler: ErrorHandler,
    val damageReportUseCase: JourneyServices,
    @JvmField val isNativeDamageReportingEnabled: FeatureConfigHolder2,
    val damageReportLoader: DamageReportDataCollector,
    @JvmField val trackingService: TrackingService,
    private val getDamages: GetVehicleDamagesUseCase,
    @JvmField val callCustomerSupport: CustomerCallHelper
) : BaseViewModel() {

    var damageReport: CollectDamageResult? = null

    @JvmField val damages = MutableLiveData<List<ItemGroup>>().apply { postValue(emptyList()) }
    @JvmField val damageItems: LiveData<List<Category>> = damages.map(::toUiItems)
    private val isLoading = MutableLiveData(true)
    private val errorOccurred = MutableLiveData(false)
    val isEmptyState = damageItems.combineLiveData(isLoading) { damage, loading ->
        damage.isEmpty() && !loading
    }
    /**
     * True only when the list is empty, loading has finished and an error was recorded.
     */
    val isEmptyAndErrored: LiveData<Boolean> = isEmptyState.combineLiveData(errorOccurred) { damages, errored ->
        damages && errored
    }
    val showDamages = damageItems.combineLiveData(isLoading) { damage, loading ->
        damage.isNotEmpty() && !loading
    }
    // Emits the inverted loading flag after a short delay
    @JvmField val delayedLoaded: LiveData<Boolean> = isLoading.switchMap { loading ->
        liveData {
            // Each isLoading change restarts this block, so only the latest value's inverted flag
            // reaches observers, 400 ms later.
            delay(400)
            emit(!loading)
        }
    }
    val uiState = showDamages.map(::toUiState)
    val statusTextRes: LiveData<Int> = uiState.map(UiState::getLabelRes)
    val messages = LiveEvent<DamageEvent>()
    private var loadJob: Job? = null

    init {
        loadJob?.cancel()
        isLoading.value = true
        errorOccurred.value = false
        loadJob = viewModelScope.launch { fetchDamages() }
        if (isNativeDamageReportingEnabled()) {
            viewModelScope.launch { InitNativeDamageReport(this@DamageViewModel)() }
        }
    }

    /** The journey vehicle's damages: the list on success, the error message otherwise; loading ends either way. */
    private suspend fun fetchDamages() {
        when (val result = getDamages()) {
            is DamageResult.Success -> damages.value = result.damages
            is DamageResult.Error -> handleLoadError(result.error)
        }
        // This runs after both branches, so a failed load still ends loading. With an empty list,
        // that makes isEmptyAndErrored true.
        isLoading.value = false
    }

    internal fun handleLoadError(error: Throwable) {
        // Only a missing network gets its own message; every other error falls back to the generic
        // banner text.
        val errorRes = when (error) {
            is NoNetworkException -> R.string.no_network_connection
            else -> R.string.banner_unknown_error_description
        }
        messages.value = DamageEvent.ShowError(errorRes)
        errorHandler.handle(error)
        // Only init resets this flag, so once set it stays true for the view model's lifetime.
        errorOccurred.value = true
    }
}
