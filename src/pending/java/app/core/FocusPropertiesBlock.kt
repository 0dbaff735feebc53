/*
 * Lets elements take focus only when the input mode isn't touch, such as keyboard navigation;
 * under touch input they can't focus.
 */
package app.core

import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.input.InputMode
import androidx.compose.ui.input.InputModeManager

class FocusPropertiesBlock(private val inputModeManager: InputModeManager): (FocusProperties) -> Unit {
    override fun invoke(focusProperties: FocusProperties) {
        focusProperties.canFocus = inputModeManager.inputMode != InputMode.Touch
    }
}
