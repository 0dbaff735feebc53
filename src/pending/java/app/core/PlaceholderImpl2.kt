/*
 * Declares a ConfigProvider implementation that adds no members or state.
 */
package app.core

class PlaceholderImpl2 : ConfigProvider
