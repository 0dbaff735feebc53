package app.core

/**
 * A data class, so two instances with the same key are equal.
 */
data class RemoteFloatConfigType(private val key: String) : ConfigType() {
    override fun getKey(): String {
        return key
    }
}
