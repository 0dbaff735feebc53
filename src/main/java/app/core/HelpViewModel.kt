/*
 * Holds help-screen state as LiveData: feature flags, the help item list, the two button labels
 * and a one-shot event stream. Construction starts LoadHelpConfig in viewModelScope and registers
 * a success listener on the update-info query. The update manager is used only in init and is not
 * stored. Views read the flags, and showUpdateBanner is derived from two of them.
 */
package app.core

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.android.play.core.appupdate.AppUpdateManager
import com.we.weshare.R
import kotlinx.coroutines.launch

class HelpViewModel(
    notificationManager: SnackBarHost,
    getHelpConfigUseCase: HelpConfigUseCase,
    callCustomerSupport: CustomerCallHelper,
    reportBug: AccountDependencies,
    appUpdateManager: AppUpdateManager,
    trackingService: TrackingService
) : BaseViewModel2(), TypedKey<HelpConfigItem> {
    val notificationManager: SnackBarHost = notificationManager
    val helpConfigUseCase: HelpConfigUseCase = getHelpConfigUseCase
    val callCustomerSupport: CustomerCallHelper = callCustomerSupport
    val reportBug: AccountDependencies = reportBug
    val trackingService: TrackingService = trackingService
    /**
     * Calling starts enabled, while bug report, chat and update start disabled.
     */
    val isCallEnabled = MutableLiveData<Boolean>().apply { value = true }
    val isBugReportEnabled = MutableLiveData<Boolean>().apply { value = false }
    val isChatEnabled = MutableLiveData<Boolean>().apply { value = false }
    /**
     * This starts false, so showUpdateBanner stays false until it turns true. For example, with
     * chat false and update true, the banner shows.
     */
    val isUpdateNeeded = MutableLiveData<Boolean>().apply { value = false }

    // The update banner shows only when chat is off and an update is needed.
    val showUpdateBanner: LiveData<Boolean> = combineLiveData(isChatEnabled, isUpdateNeeded) { chatEnabled, updateNeeded ->
        !chatEnabled && updateNeeded
    }
    /**
     * postValue sends the empty list to the main thread later, so value is null until that runs.
     */
    val helpItems = MutableLiveData<List<HelpConfigItem>>().apply { postValue(emptyList()) }
    /**
     * The primary button starts as the update-app label with no format arguments.
     */
    val primaryButton = MutableLiveData<TextResource>(TextResource.Formatted(R.string.helpsheet_update_app_button, listOf()))
    val secondaryButton = MutableLiveData<TextResource>(TextResource.None)
    val events = LiveEvent<FaqEvent>()

    init {
        // Property initializers run first, in declaration order, so every LiveData exists before
        // the loader or the callback gets this.
        viewModelScope.launch { LoadHelpConfig(this@HelpViewModel) }
        // Asks the update manager whether the store has a newer version (DispatchingCallback 20).
        appUpdateManager.appUpdateInfo.addOnSuccessListener(DispatchingCallback(this, 20))
    }
}
