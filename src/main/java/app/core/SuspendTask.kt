/*
 * Single suspending operation that receives a Compose geometry Rect, imported here under an alias.
 */
package app.core

import androidx.compose.ui.geometry.Rect as Rect2

interface SuspendTask {
    suspend fun perform(transfer: Rect2)
}
