/*
 * Rate limit error with a default message; implements Marker2.
 */
package com.we.weshare.http.error

import app.core.Marker2

class TooManyRequestsException(
    override val message: String? = "Rate limit is exceeded."
) : WeShareException(message), Marker2
