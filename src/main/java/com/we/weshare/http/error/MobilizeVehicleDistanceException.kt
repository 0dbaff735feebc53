/*
 * Distance error whose default message asks the user to get closer before immobilizing; implements
 * Marker2.
 */
package com.we.weshare.http.error

import app.core.Marker2

class MobilizeVehicleDistanceException(
    override val message: String? = "Get closer to the vehicle to immobilize"
) : WeShareException(message), Marker2
