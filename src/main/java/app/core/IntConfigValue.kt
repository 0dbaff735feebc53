package app.core

/**
 * A whole-number Remote Config value.
 */
data class IntConfigValue(override val key: String) : ConfigType()
