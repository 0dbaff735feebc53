/*
 * Provides one shared ConfigType instance that adds no members of its own.
 */
package app.core

object BaseConfig : ConfigType()
