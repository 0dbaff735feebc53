/*
 * Connectivity error with a default message; does not implement Marker2.
 */
package com.we.weshare.http.error

class NoNetworkException(
    override val message: String? = "No network connection"
) : WeShareException(message)
