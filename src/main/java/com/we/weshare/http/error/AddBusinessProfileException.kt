/*
 * Business profile addition error with a message and a non-null code; implements Marker2.
 */
package com.we.weshare.http.error

import app.core.Marker2

class AddBusinessProfileException(
    override val message: String?,
    override val code: Int
) : WeShareException(message, code), Marker2
