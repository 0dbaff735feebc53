package app.core

import androidx.compose.ui.platform.InspectorInfo

/**
 * The InspectorInfo callback is fixed at construction and cannot be replaced.
 */
abstract class CallbackHolder2(info: (InspectorInfo) -> Unit) {

    val callback: (InspectorInfo) -> Unit = info
}
