package app.core

/**
 * Map function of float.
 */
fun interface FloatMapper {
    /**
     * Take [v] and returns its mapping.
     */
    fun map(v: Float): Float
}
