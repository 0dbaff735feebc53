/*
 * Lists the possible states of a profile, each paired with a lowercase string.
 */
package com.we.weshare.account.data

import androidx.annotation.Keep

@Keep
enum class ProfileStatus(val status: String) {
    INCOMPLETE("incomplete"),
    APPROVED("approved"),
    SUSPENDED("suspended"),
    REJECTED("rejected");
}
