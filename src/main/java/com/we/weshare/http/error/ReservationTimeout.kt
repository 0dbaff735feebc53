/*
 * Reservation timeout error whose message defaults to a timed out text.
 */
package com.we.weshare.http.error

class ReservationTimeout(
    override val message: String? = "Reservation timed out"
) : WeShareException(message)
