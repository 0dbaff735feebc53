/*
 * Exposes DefaultValueSource's default value, read once when Defaults is first loaded.
 */
package app.core

object Defaults {
    val defaultValue = DefaultValueSource.instance.defaultValue
}
