package app.core

import com.we.weshare.rental.map.MainActivityViewModel
import com.we.weshare.rental.map.WeShareMapViewModel
import io.reactivex.Observable
import io.reactivex.functions.Action
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.TimeUnit

/**
 * Cases 5 (the main view model's subscriptions, started by its init; the ended trip's summary from
 * the after-journey actions)
 * and 6 (after the map's initial focus, the selected vehicle stops the map following the user)
 * of the merged completion actions; the other cases wait in
 * src/pending/java/app/core/DispatchRunnable.java until their types are in the build, and throw here.
 */
class DispatchRunnable(val target: Any, val caseId: Int) : Action {
    override fun run() {
        if (caseId == 5) return runMain(target as MainActivityViewModel)
        check(caseId == 6) { "DispatchRunnable($caseId) is not in the build" }
        val viewModel = target as WeShareMapViewModel
        val state = viewModel.getSelectedVehicle().distinctUntilChanged()
        viewModel.addDisposable(state.subscribeBy(onNext = MapStateObserver3(viewModel)))
    }

    private fun runMain(viewModel: MainActivityViewModel) {
        // Polls every 30 seconds while the takeWhile predicate holds; the first false ends the
        // stream.
        viewModel.disposables.add(
            Observable.interval(30L, TimeUnit.SECONDS).takeWhile(DispatchingCallback(viewModel, 24))
                .subscribeBy(onNext = MapRefreshAction(viewModel))
        )
        // Subscribed once, for the view model's life: not to tracker, which onStop clears.
        viewModel.addDisposable(
            viewModel.journeyBus.journeyObservable().distinctUntilChanged().subscribe(CallbackDispatcher2(viewModel, 17))
        )
        viewModel.addDisposable(viewModel.rewardNotificationBus.subscribe(RewardNotificationListener(viewModel)))
        val rentalState = viewModel.shouldShowListView
        // combineLatest emits only after all three sources have each emitted once.
        val listVisible = Observable.combineLatest(
            rentalState.vehicleService.observeVehicles().distinctUntilChanged(),
            rentalState.vehicleRentalRepository.journeyObservable(),
            rentalState.getPriceEstimationState.priceEstimations(),
            RentalStateCombiner(rentalState),
        )
        viewModel.addDisposable(listVisible.subscribeBy(onError = ListVisibilityErrorHandler, onNext = ListVisibilityObserver(viewModel)))
        val bottomSheet = viewModel.getBottomSheet
        // startWith gives combineLatest a marker value at once, so the bottom sheet state
        // appears without waiting for a selection.
        val markerEvents = bottomSheet.selectedMarkerUseCase().distinctUntilChanged().filter(Predicates.SELECTED_MARKER_FILTER)
            .map(BottomSheetMappers.TO_SHOW_VEHICLE_BOTTOM_SHEET).startWith(BottomSheetEvent.Deselected)
        val journeyStates = bottomSheet.journeyUseCase.journeyBus.journeyObservable().distinctUntilChanged()
            .map(JourneyMappers.TO_JOURNEY_STATE).distinctUntilChanged()
        // Repeated combined states are dropped, so the observer sees only changes.
        val sheetStates = Observable.combineLatest(journeyStates, markerEvents, bottomSheet.bottomSheetVisibility.observe(), BottomSheetCombiner)
            .distinctUntilChanged()
        viewModel.disposables.add(sheetStates.subscribeBy(onError = MapErrorHandler3(viewModel), onNext = BottomSheetObserver(viewModel)))
        val afterJourney = viewModel.afterJourneyService.afterJourneyActionSubject.distinctUntilChanged()
        viewModel.addDisposable(afterJourney.subscribeBy(onError = AfterJourneyErrorHandler, onNext = AfterJourneyObserver(viewModel)))
    }
}
