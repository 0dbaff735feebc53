/*
 * Holds a fling friction factor, the ratio of two natural logarithms.
 */
package app.core

import kotlin.math.ln

object FlingConstants {
    val flingFriction = (ln(0.78) / ln(0.9)).toFloat()
}
