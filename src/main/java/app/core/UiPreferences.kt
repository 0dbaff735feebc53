/*
 * Serializable holder of a sheet mode and three UI flags, starting at Default with all flags
 * false.
 */
package app.core

import core.ProcessingMode
import java.io.Serializable

public class UiPreferences : Serializable {
    var sheetState: ProcessingMode = ProcessingMode.Default
    var isEnabled: Boolean = false
    var isVisible: Boolean = false
    var isExpanded: Boolean = false
}
