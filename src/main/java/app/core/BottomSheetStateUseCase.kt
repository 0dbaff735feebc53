package app.core

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/**
 * What the map's bottom sheet follows: the marker selected on the map, whether the sheet may be
 * shown, and the journey bus.
 */
class BottomSheetStateUseCase(
    val selectedMarkerUseCase: VehicleServiceHolder,
    val bottomSheetVisibility: BottomSheetVisibility,
    val journeyUseCase: JourneyBusHolder,
)

/** Whether the map's bottom sheet may be shown; it may until its host hides it. */
class BottomSheetVisibility {
    private val visible = BehaviorSubject.createDefault(true)

    fun observe(): Observable<Boolean> = visible

    fun setVisible(isVisible: Boolean) = visible.onNext(isVisible)
}
