/*
 * Status change error whose default message asks the user to try again later.
 */
package com.we.weshare.http.error

class StatusChangeException(
    override val message: String? = "Try again later.",
) : WeShareException(message)
