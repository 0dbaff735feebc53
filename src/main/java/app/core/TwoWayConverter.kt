package app.core

/**
 * V is bounded by FloatBuffer, so every vector form is a float buffer.
 */
interface TwoWayConverter<T, V : FloatBuffer> {

    /**
     * A function that maps values of type [T] onto values of type [V].
     */
    fun convertToVector(): Function1<T, V>

    /**
     * A function that maps values of type [V] back onto values of type [T].
     */
    fun convertFromVector(): Function1<V, T>
}
