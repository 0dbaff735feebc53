/*
 * Exposes the given config object as a ConfigProvider.
 */
package app.core

class ConfigHolder(val config: PlaceholderImpl) : ConfigProvider
