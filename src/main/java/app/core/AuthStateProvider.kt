package app.core

import io.reactivex.Single

// TEMP placeholder for the account helper's AuthStateProvider (= IsLoggedIn).
interface AuthStateProvider {
    fun isAuthenticated(): Single<Boolean>
}
