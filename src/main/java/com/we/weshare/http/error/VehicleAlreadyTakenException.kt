/*
 * An exception type that carries only an optional message, leaves its error code null and also
 * implements Marker.
 */
package com.we.weshare.http.error

import app.core.Marker

class VehicleAlreadyTakenException(override val message: String? = null) : WeShareException(message), Marker
