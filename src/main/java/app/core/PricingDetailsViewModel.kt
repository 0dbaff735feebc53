package app.core

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The price sheet of a vehicle: its prices (none when the pricing is empty), and whether they are the subscribers' ones. */
class PricingDetailsViewModel(pricing: PriceState) : ViewModel() {
    val priceData: LiveData<PriceState.Price?> = MutableLiveData(pricing as? PriceState.Price)

    val isWeSharePlus = (pricing as? PriceState.Price)?.isWeSharePlus == true
}
