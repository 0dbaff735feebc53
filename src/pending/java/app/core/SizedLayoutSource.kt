/*
 * Extends Modifier.Lifecycle with a size spec and a constraint set.
 */
package app.core

import androidx.lifecycle.Lifecycle

interface SizedLayoutSource : Modifier.Lifecycle {
    val sizeSpec: ConnectionSpec
    val constraintSet: NestedScrollDispatcher
}
