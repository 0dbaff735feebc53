/*
 * Rental end retry error with a message and a required code; implements Marker2.
 */
package com.we.weshare.http.error

import app.core.Marker2

class EndRentalRetryException(override val message: String?, override val code: Int) : WeShareException(message, code), Marker2
