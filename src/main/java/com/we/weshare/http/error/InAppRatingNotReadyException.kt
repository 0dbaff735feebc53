/*
 * Error whose default message says ReviewInfo could not be prepared; implements Marker2.
 */
package com.we.weshare.http.error

import app.core.Marker2

class InAppRatingNotReadyException(
    override val message: String? = "requestReviewFlow failed to prepare ReviewInfo"
) : WeShareException(message), Marker2
