/*
 * Holds a state made by lazyStateOf from DefaultStateFactory's default Shapes.
 */
package app.core

object ViewModelDefaults {
    val defaultState = lazyStateOf(DefaultStateFactory)
}
