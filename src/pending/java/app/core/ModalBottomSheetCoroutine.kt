/*
 * A suspending function whose only step is calling j.
 */
package app.core

import app.core.b34

internal suspend fun ModalBottomSheetCoroutine() {
    j()
}
