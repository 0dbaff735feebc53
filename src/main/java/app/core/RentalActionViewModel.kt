/*
 * Drives a vehicle bottom sheet from BottomSheetAction values. Expanding starts Rx subscriptions
 * for the vehicle image state and the vehicle states, and subscribes the flashlight model.
 * Collapsing may re-enable vehicle deselection or start a business-profile check. The observer
 * objects it builds are handed this view model.
 */
package app.core

import androidx.lifecycle.MutableLiveData
import io.reactivex.Scheduler
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable

open class RentalActionViewModel(
    private val mainThread: Scheduler,
    private val deselectVehicleUseCase: VehicleServiceController,
    private val observeVehicleStatesUseCase: VehicleObserver,
    private val getCurrentVehicleImageUseCase: VehicleOnboardingRepository,
    private val tracker: AnalyticsTracker,
    private val trackNearestCarSelected: VehicleLocationSource,
    private val trackVehicleSelected: MapsTrackingDependencies,
    val batteryLevelIconMapper: ByFactoryImpl,
    private val observeBusinessProfileSelectedUseCase: AccountStateProvider,
    val preferenceService: SharedPreferenceService,
    private val shouldShowBusinessProfileUseCase: AccountStatusChecker,
    var bottomSheetRouter: OnboardingVehicleViewModel?,
    val flashLightUiModel: FlashLightViewModel
) : BaseViewModel() {
    /**
     * Holds null until a value is posted; the BottomSheetCollapsed branch lets a null value
     * through like a non-blocking state.
     */
    val stateStore = MutableLiveData<BottomSheetState>()
    val eventStore = MutableLiveData<VehicleOnboardingRepository.State>()
    val effectStore = LiveEvent<BottomSheetEffect>()
    /** The height the expanded sheet may take, published as the sheet lays out (no file reads it yet). */
    val heightProvider = BehaviorSubject.create<Int>()
    private var stateJob: Job = NonCancellable
    private var observeJob: Job = Job()

    /**
     * Clears the Rx subscriptions first, then lets the flashlight model release its own.
     */
    override fun onCleared() {
        // Dispose active subscriptions
        disposables.clear()
        // Clear the flashlight model
        flashLightUiModel.onCleared()
    }

    /** The sheet may take the whole height of its host view. */
    fun calculateMaxAvailableHeight(rootHeight: Int): Int = rootHeight

    open fun handleAction(action: BottomSheetAction) {
        when (action) {
            // Both streams are observed on mainThread, so StateObserver and VehicleStateListener
            // run there; each Expand adds its own pair of subscriptions.
            BottomSheetAction.Expand -> {
                // Observe the current vehicle image
                getCurrentVehicleImageUseCase.observeState()
                    .observeOn(mainThread)
                    .subscribeBy(
                        onNext = StateObserver(this),
                    )
                    .let { addDisposable(it) }

                // Subscribe to flashlight state updates
                flashLightUiModel.subscribe()

                // Subscribe to vehicle state updates
                observeVehicleStatesUseCase()
                    .observeOn(mainThread)
                    .subscribeBy(onNext = VehicleStateListener(this))
                    .let { addDisposable(it) }
            }

            is BottomSheetAction.BottomSheetCollapsed -> {
                val isCollapseFromClearedSelection = action.isCollapseFromClearedSelection

                val vehicleState = stateStore.value
                // Deselection is re-enabled only when the state is none of the five listed and the
                // collapse did not come from clearing the selection. For example, Expanded with
                // false enables it, while Loading or a true flag leaves it alone.
                if (vehicleState !is BottomSheetState.Error &&
                    vehicleState !is BottomSheetState.Disabled &&
                    vehicleState !is BottomSheetState.Loading &&
                    vehicleState !is BottomSheetState.Selected &&
                    !isCollapseFromClearedSelection
                ) {
                    deselectVehicleUseCase.setEnabled(true)
                }
            }

            BottomSheetAction.Collapse -> {
                // A missing preference reads as false, so the check runs only once the flag is
                // stored as true.
                if (preferenceService.getBoolean("KEY_SHOW_B2B_CHANGE_PROFILE_TUTORIAL", false)) {
                    // The result goes to CallbackDispatcher2, built with this view model and 12,
                    // and the subscription is tracked through addDisposable.
                    shouldShowBusinessProfileUseCase.hasCompletedAccountCheck()
                        .subscribe(CallbackDispatcher2(this, 12))
                        .let { addDisposable(it) }
                }
            }
        }
    }

    /**
     * Only BottomSheetCollapsed carries data: whether the collapse followed clearing the
     * selection.
     */
    sealed class BottomSheetAction {
        object Expand : BottomSheetAction()
        data class BottomSheetCollapsed(val isCollapseFromClearedSelection: Boolean) : BottomSheetAction()
        object Collapse: BottomSheetAction()
    }

    sealed class BottomSheetState {
        object Hidden: BottomSheetState()
        object Loading: BottomSheetState()
        object Empty: BottomSheetState()
        object Error: BottomSheetState()
        object Disabled: BottomSheetState()
        object Selected: BottomSheetState()
        object Expanded: BottomSheetState()
        /**
         * Only VehicleSelected carries data; the other states are singletons matched by type.
         */
        data class VehicleSelected(val batteryRange: Int, val batteryIconRes: Int): BottomSheetState()
    }

    sealed class BottomSheetEffect {
        object ShowTutorial: BottomSheetEffect()

        object NavigateToProfile: BottomSheetEffect()
    }
}
