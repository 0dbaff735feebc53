/*
 * Pricing id error with a message and a nullable code; implements Marker2.
 */
package com.we.weshare.http.error

import app.core.Marker2

class PricingIdInvalidException(override val message: String?, override val code: Int?) : WeShareException(message, code), Marker2
