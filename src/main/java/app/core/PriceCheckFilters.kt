package app.core

/** Logs a failed price estimation stream. */
object PriceCheckFilters : (Throwable) -> Unit {
    override fun invoke(e: Throwable) = AppLogger2.error(e, "price estimations failed")
}
