/*
 * Two driver's licence forms; @Keep protects them from code shrinking.
 */
package com.we.weshare.core.model

import androidx.annotation.Keep

@Keep
enum class DriversLicenseType {
    PAPER, PLASTIC
}
