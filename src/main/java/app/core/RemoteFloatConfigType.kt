/*
 * Config type identified by a key and compared by that key.
 */
package app.core

data class RemoteFloatConfigType(override val key: String) : ConfigType()
