package app.core

import androidx.lifecycle.ViewModel

/**
 * The price estimate sheet on the map: the estimated trip's price in the standard tariff and in
 * the WeShare+ price list ([state], the option the sheet offers to choose), and the reserve button
 * of the map's selected vehicle ([reserve]); after a reservation the map's vehicles reload
 * ([priceEstimation]).
 */
class EstimationResultsViewModel(
    val priceEstimation: MapStateHolder,
    val reserve: ReserveCarViewModel,
    val standard: PriceViewState,
    val state: PriceViewState,
) : ViewModel()
