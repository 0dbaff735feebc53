/*
 * Names the kinds a trip reward can have, including an UNKNOWN constant.
 */
package com.we.weshare.http.rental.dto

import androidx.annotation.Keep

@Keep
enum class TripRewardTypeResponse {
    UNPLUG,
    RELOCATE,
    PLUG,
    UNKNOWN;
}
