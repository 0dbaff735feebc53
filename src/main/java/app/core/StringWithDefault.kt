package app.core

/**
 * A Remote Config string that falls back to [default] while Remote Config has none for the key.
 */
data class StringWithDefault(override val key: String, val default: String) : ConfigType()
