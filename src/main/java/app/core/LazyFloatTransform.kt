/*
 * Converts any Number to Float and applies the observable state's current transform.
 */
package app.core

class LazyFloatTransform(
    val transformProvider: ObservableState<(Float) -> Float>
) : (Any?) -> Any? 
{
    override fun invoke(value: Any?): Any {
        val floatValue = (value as Number).toFloat()
        return transformProvider.value(floatValue)
    }
}
