package app.core

import io.reactivex.functions.Consumer

/** Logs the rental state a reservation starts from. */
class RentalConsumer : Consumer<Rental> {
    override fun accept(rental: Rental) = AppLogger2.log("Rental state updated: %s", rental)

    companion object {
        @JvmField
        val instance = RentalConsumer()
    }
}
