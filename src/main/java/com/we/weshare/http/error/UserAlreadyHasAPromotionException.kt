/*
 * Error for a user who already has a promotion; passes the message through and implements Marker2.
 */
package com.we.weshare.http.error

import app.core.Marker2

class UserAlreadyHasAPromotionException(
    message: String? = null
) : WeShareException(message), Marker2
