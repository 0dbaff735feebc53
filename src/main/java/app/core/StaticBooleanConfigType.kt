package app.core

/**
 * A flag whose value is given in code, not read from Remote Config; only the debug settings
 * override it.
 */
data class StaticBooleanConfigType(override val key: String, val value: Boolean) : ConfigType()
