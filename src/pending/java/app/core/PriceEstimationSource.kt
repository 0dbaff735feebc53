package app.core

import io.reactivex.rxjava3.core.Observable

/** Emits distinct price estimations, starting with None. */
class PriceEstimationSource(
  private val priceEstimationService: DirectionsController,
) {

  fun priceEstimations(): Observable<PriceEstimationState> {
    // None is added after distinctUntilChanged, so a None from the source still follows it.
    return priceEstimationService.priceEstimations
        .distinctUntilChanged()
        .startWith(PriceEstimationState.None)
  }
}
