package app.core

/** A factory that always returns the same provider. */
internal class FixedProviderFactory(
  private val provider: Provider,
) : Provider.Factory {
  /**
   * The call is ignored, so every call shares one provider instance.
   */
  override fun create(call: Call) = provider
}
