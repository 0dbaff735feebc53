package app.core

/** Runs [block] with this pricing: the vehicle's price, or the state that holds none. */
inline fun <R> PriceState.whenPrice(block: (PriceState) -> R): R = block(this)
