package app.core

import com.we.weshare.rental.map.WeShareMapViewModel
import io.reactivex.functions.Action
import io.reactivex.rxkotlin.subscribeBy

/**
 * Case 6 (after the map's initial focus, the selected vehicle stops the map following the user)
 * of the merged completion actions; the other cases wait in
 * src/pending/java/app/core/DispatchRunnable.java until their types are in the build, and throw here.
 */
class DispatchRunnable(val target: Any, val caseId: Int) : Action {
    override fun run() {
        check(caseId == 6) { "DispatchRunnable($caseId) is not in the build" }
        val viewModel = target as WeShareMapViewModel
        val state = viewModel.getSelectedVehicle().distinctUntilChanged()
        viewModel.addDisposable(state.subscribeBy(onNext = MapStateObserver3(viewModel)))
    }
}
