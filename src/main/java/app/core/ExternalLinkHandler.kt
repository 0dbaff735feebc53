package app.core

import app.core.ya6

interface ExternalLinkHandler {
  fun isEnabled(): kotlin.Boolean
  fun getSessionId(): String
  fun getDetails(): String?
  fun getRedirectUrl(): String
  fun clear()
  fun setLoading(loading: Boolean)
  /**
   * Yields the String from the incoming Intent wrapped in ya6.
   */
  fun handleIntent(intent: android.content.Intent): ya6<String>
}
