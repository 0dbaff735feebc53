/*
 * Forwards each toggled Boolean to the view model's statusState as the business-status flag.
 */
package app.core

class ToggleHandler2(val tripsViewModel: TripsViewModel) :
    (Boolean) -> Unit {
    override fun invoke(newValue: Boolean) {
        val statusIsBusiness = newValue
        tripsViewModel.statusState.setStatusIsBusiness(statusIsBusiness)
    }
}
