/*
 * Adapts two plain lambdas into Compose's TwoWayConverter, which animations use to convert values
 * to and from AnimationVector form.
 */
package app.core

import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.TwoWayConverter

private class TwoWayConverter2<T, V : AnimationVector>(
    private val convertToVector1: (T) -> V,
    private val convertFromVector1: (V) -> T
) : TwoWayConverter<T, V> {
    /**
     * The getters return the lambdas exactly as passed to the constructor.
     */
    override val convertToVector: (T) -> V
        get() = convertToVector1
    override val convertFromVector: (V) -> T
        get() = convertFromVector1
}
