package app.core

import java.io.Serializable

/**
 * Serializable, so every field type must stay serializable too.
 */
public class UiPreferences : Serializable {
    var sheetState: SheetValue = SheetValue.Default
    var isEnabled: Boolean = false
    var isVisible: Boolean = false
    var isExpanded: Boolean = false
}
