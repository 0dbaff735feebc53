/*
 * Reads isEnabled once when isAuthenticated is called and emits that value as a Single.
 */
package app.core

import io.reactivex.Single

class IsLoggedIn(private val authRepository: ExternalLinkHandler) {
    fun isAuthenticated(): Single<Boolean> {
        return Single.just(authRepository.isEnabled())
    }
}
