/*
 * A ConfigType named only by its key, so equal keys give equal instances.
 */
package app.core

data class RemoteStringConfigType(
    override val key: String
) : ConfigType()
