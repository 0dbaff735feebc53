/*
 * Unsupported feature error whose code defaults to 2250; implements Marker2.
 */
package com.we.weshare.http.error

import app.core.Marker2

class FeatureNotSupportedException(override val message: String? = null, override val code: Int = 2250) : WeShareException(message, code), Marker2
