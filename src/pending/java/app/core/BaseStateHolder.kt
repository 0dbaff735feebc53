/*
 * State holder whose withValue wraps a value in a force-updating StateValue.
 */
package app.core

abstract class BaseStateHolder<T>(defaultFactory: NoArgAction<T>): StateFlowBase<T>(defaultFactory) {

  fun withValue(value:T)=StateValue(this,value, forceUpdate = true)
}
