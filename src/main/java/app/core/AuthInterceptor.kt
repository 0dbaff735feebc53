/*
 * Decides for each request whether to add a bearer token from tokenStorage before passing it down
 * the chain. The checks run in order: marker header first, then an existing Authorization header,
 * then the login check.
 */
package app.core

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

/**
 * Adds a bearer token to requests that carry no `Authorization` header.
 * Requests marked with `NEED-AUTHORIZATION` only get that marker removed.
 */
class AuthInterceptor(private val tokenStorage: ExternalLinkHandler) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain.request()
        val needAuthorization = request.header("NEED-AUTHORIZATION")
        var newRequest: Request = if (!needAuthorization.isNullOrBlank()) {
            request.newBuilder()
                .removeHeader("NEED-AUTHORIZATION")
                .build()
        } else {
            val authorization = request.header("Authorization")
            if (!authorization.isNullOrBlank()) {
                request
            } else {
                // The IOException makes OkHttp fail the call, so nothing is sent without a token.
                // A non-blank force_auth header skips this check.
                if (!tokenStorage.isEnabled() && request.header("force_auth").isNullOrBlank()) {
                    throw IOException("User is not logged in.")
                }
                // force_auth is removed so it never reaches the server.
                request.newBuilder()
                    .removeHeader("force_auth")
                    .addHeader("Authorization", "Bearer " + tokenStorage.getSessionId())
                    .build()
            }
        }
        return chain.proceed(newRequest)
    }
}
