/*
 * Station availability states; @Keep preserves the names that JSON status strings must match.
 */
package com.we.weshare.http.rental.dto

import androidx.annotation.Keep

@Keep
enum class ChargingStationStatus {
    FULL,
    UNKNOWN,
    AVAILABLE
}
