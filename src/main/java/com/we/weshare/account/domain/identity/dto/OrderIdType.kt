/*
 * Two order kinds for CreateOrderIdRequest.type; @Keep blocks removal by the shrinker.
 */
package com.we.weshare.account.domain.identity.dto

import androidx.annotation.Keep

/**
 * Order id types
 */
@Keep
enum class OrderIdType {
    REGISTRATION, REVALIDATION
}
