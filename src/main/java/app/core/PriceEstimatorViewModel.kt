/*
 * Drives the price estimator button: its text, icon, enabled and loading flags are exposed as
 * LiveData, with a one-shot event stream beside them. The init block subscribes to two Rx sources
 * and keeps both subscriptions through addDisposable: the journey and signed-in streams, merged by
 * PriceEstimatorCombiner into isEnabled, and price estimation updates, passed to PriceCheckHandler
 * with errors going to PriceCheckFilters. resetState restores the default check-price text and
 * euro icon that showSelection replaces.
 */
package app.core

import androidx.lifecycle.LiveData
import io.reactivex.Observable
import io.reactivex.rxkotlin.subscribeBy
import com.we.weshare.R

open class PriceEstimatorViewModel(
            private val isPriceEstimatorEnabled: BusinessJourneyDeps,
            private val priceEstimationService: DirectionsController,
            private val getPriceEstimationState: PriceEstimationSource,
            private val trackingService: TrackingService
            
) : BaseViewModel2() {
            private var location: WeLocation? = null

    val priceCheckState = StateLiveData<TextResource>(TextResource.Resource(R.string.price_estimator_check_price, arrayOf<Any>().toList()))
    val priceCheckStateLiveData: LiveData<TextResource> = priceCheckState

    private val iconState = StateLiveData<DrawableProvider>(
            DrawableProvider.DrawableResource(R.drawable.ic_euro)
    )
    val iconStateLiveData: LiveData<DrawableProvider> = iconState

    val isEnabled = StateLiveData<Boolean>(false)
    val isLoadingVisible = StateLiveData<Boolean>(false)
    val events = LiveEvent<PriceEstimatorEvent>()

    init {
        // combineLatest emits only after both sources have emitted once, so isEnabled keeps its
        // initial false until then.
        addDisposable(
                Observable.combineLatest(isPriceEstimatorEnabled.journeyBus.journeyObservable(), isPriceEstimatorEnabled.observeBusinessProfileSelected.observeSignedIn(), PriceEstimatorCombiner(isPriceEstimatorEnabled))
                        .subscribe(isEnabled::post)
        )
        addDisposable(
                getPriceEstimationState.priceEstimations().subscribeBy(
                        onError = PriceCheckFilters,
                        onNext = PriceCheckHandler(this)
                )
        )
    }

    /** The address picked in the price estimator stands on the price button with the search icon. */
    fun showSelection(address: String) {
        priceCheckState.post(TextResource.Text(address))
        iconState.post(DrawableProvider.DrawableResource(R.drawable.ic_search))
    }

    open fun resetState() {
        // Builds the same prompt as the initial value of priceCheckState.
        priceCheckState.post(TextResource.Resource(R.string.price_estimator_check_price, arrayOf<Any>().toList()))
        iconState.post(
                DrawableProvider.DrawableResource(R.drawable.ic_euro)
        )
    }
}
