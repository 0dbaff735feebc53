package app.core

import okhttp3.Call
import okhttp3.EventListener

/** A factory that always returns the same provider. */
internal class FixedProviderFactory(
  private val provider: EventListener,
) : EventListener.Factory {
  /**
   * The call is ignored, so every call shares one provider instance.
   */
  override fun create(call: Call) = provider
}
