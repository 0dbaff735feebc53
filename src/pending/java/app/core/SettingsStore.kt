/*
 * Typed lookup of a setting by key, with a default value of the same type.
 */
package app.core

interface SettingsStore {
    operator fun <T> get(key: SettingKey<T>, default: T): T
}
