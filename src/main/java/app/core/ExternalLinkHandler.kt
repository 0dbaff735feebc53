package app.core

import io.reactivex.Single

interface ExternalLinkHandler {
  fun isEnabled(): kotlin.Boolean
  fun getSessionId(): String
  fun getDetails(): String?
  fun getRedirectUrl(): String
  fun clear()
  fun setLoading(loading: Boolean)
  /**
   * Yields the String from the incoming Intent wrapped in Single.
   */
  fun handleIntent(intent: android.content.Intent): Single<String>
}
