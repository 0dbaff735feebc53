/*
 * A config type identified only by its key; equal keys compare equal.
 */
package app.core

data class RemoteBooleanConfigType(override val key: String) : ConfigType()
