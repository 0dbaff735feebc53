/*
 * Lists subscription states; SubscriptionStatus writes these to a Parcel by name, so renaming a
 * constant breaks reading.
 */
package com.we.weshare.account.data

import androidx.annotation.Keep

@Keep
enum class Status {
    ACTIVE,

    INACTIVE,

    PAUSED,

    EXPIRED;
}
