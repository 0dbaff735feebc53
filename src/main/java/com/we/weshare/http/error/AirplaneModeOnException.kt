/*
 * Connectivity error whose message defaults to the airplane mode text; does not implement Marker2.
 */
package com.we.weshare.http.error

class AirplaneModeOnException(
    override val message: String? = "Airplane mode is ON"
) : WeShareException(message)
