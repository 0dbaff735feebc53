/*
 * A Flow that also exposes a current value, readable without collecting.
 */
package app.core

import kotlinx.coroutines.flow.Flow

interface ValueFlow<out T> : Flow<T> {
    val value : T
}
