/*
 * Maps an animation progress fraction to an eased progress value.
 */
package app.core

interface Easing {
    fun ease(fraction: Float): Float
}
