/*
 * Keeps one spring animation spec for Color2 values, built once on first use of the object.
 */
package app.core

object SpringDefaults {
    val DEFAULT_SPRING: SpringAnimationSpec<Color2> = AnimationSpecs.springSpec()
}
