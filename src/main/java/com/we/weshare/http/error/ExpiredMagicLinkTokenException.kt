/*
 * Expired magic link token error; takes an optional message only and implements Marker2.
 */
package com.we.weshare.http.error

import app.core.Marker2

class ExpiredMagicLinkTokenException(
    override val message: String? = null
) : WeShareException(message), Marker2
