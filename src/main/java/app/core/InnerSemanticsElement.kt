/*
 * Modifier element that hands its inspector callback to CallbackHolder2 and owns one nested
 * InnerElement, created with it.
 */
package app.core

import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.InspectorInfo

class InnerSemanticsElement(callback: (InspectorInfo) -> Unit): CallbackHolder2(callback), Modifier.Element  {
    val inner = InnerElement()
    inner class InnerElement : Modifier.Element
}
