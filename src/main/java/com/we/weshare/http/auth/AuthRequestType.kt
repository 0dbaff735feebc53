/*
 * Enumerates three kinds of auth request: VW_ID, EMAIL_CODE and MAGIC_LINK.
 */
package com.we.weshare.http.auth

import androidx.annotation.Keep

@Keep
enum class AuthRequestType {
    VW_ID,
    EMAIL_CODE,
    MAGIC_LINK
}
