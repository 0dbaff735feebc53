/*
 * Declares a ConfigProvider implementation whose class body adds no members.
 */
package app.core

internal class NoOpImpl : ConfigProvider
