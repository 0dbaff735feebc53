/*
 * Routes each Rental2 state to a presenter action: credential timeout shows a screen, support
 * option calls onOpenCarClicked2, and revalidation attempts start stopover observation. Any other
 * state is only logged.
 */
package app.core

class RentalStateObserver(
    val presenter: OpenCarViewModel2,
) : (Rental2) -> Unit {
    override fun invoke(it: Rental2) {
        Log2.debug("RentalState %s", it)
        when (it) {
            is Rental2.RentalCredentialTimeout ->
                presenter.router.showCredentialTimeout()

            is Rental2.RentalSupportOption ->
                presenter.onOpenCarClicked2()

            is Rental2.RevalidationAttempts -> {
                presenter.observeStopOver(it.rentalId())
            }

            else -> Log2.debug("Wrong state provided")
        }
    }
}
