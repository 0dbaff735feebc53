package app.core

import androidx.lifecycle.LiveData
import com.we.weshare.R

open class PriceEstimatorViewModel(
            private val isPriceEstimatorEnabled: BusinessJourneyDeps,
            private val priceEstimationService: DirectionsController,
            private val getPriceEstimationState: PriceEstimationSource,
            private val trackingService: TrackingService
            
) : DisposableViewModel(4) {
            private var location: WeLocation? = null

    /**
     * The view model starts with the check-price text and the euro icon; resetState restores these
     * same two values.
     */
    val priceCheckState = StateLiveData<TextResource>(TextResource.StringResource(R.string.price_estimator_check_price, arrayOf<Any>().toList()))
    val priceCheckStateLiveData: LiveData<TextResource> = priceCheckState

    private val iconState = StateLiveData<DrawableProvider>(
            DrawableProvider.DrawableResource(R.drawable.ic_euro)
    )
    val iconStateLiveData: LiveData<DrawableProvider> = iconState

    internal val isEnabled = StateLiveData<Boolean>(false)
    val isLoadingVisible = StateLiveData<Boolean>(false)
    val events = LiveEvent<PriceEstimatorEvent>()

    init {
        // combineLatest emits only once both the journey bus and the business-profile stream have
        // emitted, then again on every later change from either.
        addDisposable(
                Observable.combineLatest(isPriceEstimatorEnabled.journeyBus.observe(), isPriceEstimatorEnabled.observeBusinessProfileSelected.invoke(), PriceEstimatorCombiner(isPriceEstimatorEnabled, 0))
                        .subscribe(ActionHandler(this, 10))
        )
        // Both subscriptions go to addDisposable, so they are released together with the view
        // model.
        addDisposable(
                ObservableBuilder.subscribeBy(
                        getPriceEstimationState.priceEstimations(),
                        PriceCheckFilters,
                        null,
                        PriceCheckHandler(this),
                        2
                )
        )
    }

    /**
     * Restores only the text and icon; isEnabled, isLoadingVisible and pending events keep their
     * values.
     */
    open fun resetState() {
        priceCheckState.update(TextResource.StringResource(R.string.price_estimator_check_price, arrayOf<Any>().toList()))
        iconState.update(
                DrawableProvider.DrawableResource(R.drawable.ic_euro)
        )
    }
}
