package app.core

import app.core.ya6

interface ExternalLinkHandler {
  val isEnabled : kotlin.Boolean
  val sessionId: String
  val details: String
  val redirectUrl: String
  fun clear()
  fun setLoading(loading: Boolean)
  /**
   * Yields the String from the incoming Intent wrapped in ya6.
   */
  fun handleIntent(intent: android.content.Intent): ya6<String>
}
