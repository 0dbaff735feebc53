/*
 * Lists the promotion types a PromotionResponse can carry, including UNKNOWN.
 */
package com.we.weshare.http.rental.dto

import androidx.annotation.Keep

@Keep
enum class PromotionTypeResponse {
    GREEN_BERLIN,
    UNKNOWN
}
