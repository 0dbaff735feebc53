/*
 * PIN check failure that always passes code 202 along with its optional message.
 */
package com.we.weshare.http.error

class PinCheckFailedException(
    override val message: String? = null
) : WeShareException(message, 202)
