package app.core

import io.reactivex.Observable

/** Emits the price estimator's distinct selected options, starting with None. */
class PriceEstimationSource(
  private val priceEstimationService: DirectionsController,
) {

  fun priceEstimations(): Observable<SelectedOption> {
    // None is added after distinctUntilChanged, so a None from the source still follows it.
    return priceEstimationService.getSelectedOption()
        .distinctUntilChanged()
        .startWith(SelectedOption.None)
  }
}
