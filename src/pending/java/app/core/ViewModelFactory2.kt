/*
 * Builds a vectorized spec for any vector type from a two-way converter of T.
 */
package app.core

internal interface ViewModelFactory2<T> {
    fun <V : VectorValue> create(converter: TwoWayConverter<T, V>): VectorizedSpec<V>
}
