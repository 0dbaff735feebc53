/*
 * Immutable bundle of optional fade, slide, size-change and scale settings, each defaulting to
 * null.
 */
package app.core

data class TransitionData(
    val fade: FadeSpec? = null,
    val slide: Slide? = null,
    val changeSize: ChangeSizeParams? = null,
    val scale: Any? = null
)
