/*
 * A ConfigProvider that only holds a PlaceholderImpl2 delegate and declares no members.
 */
package app.core

class ServiceAdapter3(
    val delegate: PlaceholderImpl2,
) : ConfigProvider
