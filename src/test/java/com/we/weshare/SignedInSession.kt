package com.we.weshare

import android.content.Intent
import app.core.ExternalLinkHandler
import io.reactivex.Single

/**
 * Stands in for the signed-in session of the auth part in tests whose subject is not the sign-in
 * (that runs against the sign-in stand-in in SignInFlowTest).
 */
object SignedInSession : ExternalLinkHandler {
    override fun isEnabled() = true
    override fun getSessionId() = "token"
    override fun getDetails() = "user"
    override fun getRedirectUrl() = "token"
    override fun clear() {}
    override fun setLoading(loading: Boolean) {}
    override fun handleIntent(intent: Intent): Single<String> = Single.just("token")
}
