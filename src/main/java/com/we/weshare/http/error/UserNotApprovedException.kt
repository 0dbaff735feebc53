/*
 * Error for a user not yet approved, with a default message; implements Marker2.
 */
package com.we.weshare.http.error

import app.core.Marker2

class UserNotApprovedException(
    override val message: String? = "User is not approved yet"
) : WeShareException(message), Marker2
