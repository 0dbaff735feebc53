/*
 * Turns each animation frame into one call of the update action, passing the frame's value and its
 * velocity converted back to a value.
 */
package app.core

internal class AnimationUpdater<T : Any, V : AnimationClock>(
    private val updateAction: (T, T) -> Unit,
    private val valueProvider: TwoWayConverter<T, V>
) : (AnimationFrame<T, V>) -> Unit {

    override operator fun invoke(currentState: AnimationFrame<T, V>) {
        val value: T = valueProvider.convertFromVector(currentState.velocityVector)
        updateAction(currentState.value, value)
    }
}
