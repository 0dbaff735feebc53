package core

import app.core.PriceEstimatorEvent
import com.we.weshare.rental.map.MainActivity

/**
 * The map's handler of the price estimator's one-off events ([app.core.PriceEstimatorViewModel.events]):
 * an estimate opens its sheet through the renting part's navigation, above the navigation bar.
 */
class PriceEstimationEventHandler(private val activity: MainActivity) : (PriceEstimatorEvent) -> Unit {
    override fun invoke(event: PriceEstimatorEvent) = when (event) {
        is PriceEstimatorEvent.ShowEstimation -> activity.rentalNavigator.showEstimationResults(
            activity.supportFragmentManager, event.estimation, activity.bottomMapPadding)
    }
}
