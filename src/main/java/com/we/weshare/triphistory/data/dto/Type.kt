/*
 * Trip category: either business or personal use.
 */
package com.we.weshare.triphistory.data.dto

import androidx.annotation.Keep

@Keep
enum class Type {
    BUSINESS, PERSONAL
}
