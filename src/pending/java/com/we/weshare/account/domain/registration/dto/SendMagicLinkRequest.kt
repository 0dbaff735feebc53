/*
 * Carries an email and a lang string; Moshi generates its adapter, and @Keep protects the class
 * from shrinking.
 */
package com.we.weshare.account.domain.registration.dto

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import o.JsonName

@Keep
@JsonClass(generateAdapter = true)
public data class SendMagicLinkRequest(
    @JsonName(name = "email")
    public val email: String,
    @JsonName(name = "lang")
    public val lang: String,
)
