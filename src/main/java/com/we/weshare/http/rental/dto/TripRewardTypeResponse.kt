package com.we.weshare.http.rental.dto

import androidx.annotation.Keep

@Keep
internal enum class TripRewardTypeResponse {
    UNPLUG,
    RELOCATE,
    PLUG,
    UNKNOWN;
}
