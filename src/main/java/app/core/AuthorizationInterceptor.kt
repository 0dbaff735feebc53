/*
 * Re-sends a request that got an authentication challenge, using a new bearer token from
 * tokenProvider.getRedirectUrl(), and gives up after repeated failures.
 */
package app.core

import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

class AuthorizationInterceptor(
    private val tokenProvider: ExternalLinkHandler
) : Authenticator {

    override fun authenticate(route: Route?, response: Response): Request? {
        var responseCount = 1
        var priorResponse = response

        while (true) {
            priorResponse = priorResponse.priorResponse ?: break
            responseCount++
        }

        // Three responses in the chain means two retries have already failed, so returning null
        // stops retrying.
        if (responseCount > 3) return null

        // /createUser gets a token even when the provider is not enabled; the old Authorization
        // header is replaced, not duplicated.
        if (tokenProvider.isEnabled() || response.request.url.encodedPath == "/createUser") {
            val newToken = tokenProvider.getRedirectUrl()
            val newAuthorization = "Bearer $newToken"

            val req = response.request.newBuilder()
                .removeHeader("Authorization")
                .addHeader("Authorization", newAuthorization)
                .build()

            return req
        }
        return null
    }
}
