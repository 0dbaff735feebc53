/*
 * PIN reset error whose message defaults to saying a reset is not possible.
 */
package com.we.weshare.http.error

class PinResetException(
    override val message: String? = "Pin reset is not possible"
) : WeShareException(message)
