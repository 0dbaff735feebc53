/*
 * A state-holder factory whose composable create wraps a given value in a StaticValueHolder.
 */
package app.core

import androidx.compose.runtime.Composable

class RememberedStateFactory<T>(factory: () -> T) : BaseStateHolder<T>(factory = factory) {
    @Composable
    public override fun create(value: T): ObservableState<T> {
        return StaticValueHolder(value = value)
    }
}
