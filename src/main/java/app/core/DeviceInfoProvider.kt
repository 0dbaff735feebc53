/*
 * Declares a source of device details: OS version, model and app version.
 */
package app.core

interface DeviceInfoProvider {
    data class Info(
        val osVersion: String,
        val model: String,
        val appVersion: String
    )

    fun get(): Info
}
