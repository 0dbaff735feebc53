/*
 * Data class error with a message and a required code, compared by value; implements Marker2.
 */
package com.we.weshare.http.error

import app.core.Marker2

data class OngoingCommandException(
    override val message: String?,
    override val code: Int
) : WeShareException(message, code), Marker2
