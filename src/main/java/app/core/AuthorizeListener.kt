package app.core

/** Receives the authorizations AuthorizeTask read and the response code (-1 without response). */
interface AuthorizeListener {
    fun onAuthorizeResult(preferences: UiPreferences, status: Int)
}
