/*
 * Declares a suspending call that animates toward a float value using an easing.
 */
package app.core

interface FloatValueSuspender {
    suspend fun animateTo(easing: Easing, value: Float): Float
}
