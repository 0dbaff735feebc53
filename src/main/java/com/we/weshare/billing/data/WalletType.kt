/*
 * Names card networks for a wallet, with OTHER for the rest.
 */
package com.we.weshare.billing.data

import androidx.annotation.Keep

@Keep
enum class WalletType {
    MASTERCARD,
    VISA,
    AMEX,
    OTHER
}
