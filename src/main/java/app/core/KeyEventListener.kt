/*
 * Receives key input as raw key events, bare key codes, or lists of edit commands.
 */
package app.core

import androidx.compose.ui.text.input.EditCommand
import android.view.KeyEvent

internal interface KeyEventListener {
    fun onKeyEvent(event: KeyEvent)
    fun onKeyCode(code: Int)
    fun onItemsChanged(items: List<EditCommand>)
}
