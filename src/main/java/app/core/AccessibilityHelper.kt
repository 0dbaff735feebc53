/*
 * Passes a list of extra-data keys straight to an accessibility node; the wrapped call is
 * available only from API 26 (O).
 */
package app.core

import android.os.Build
import android.view.accessibility.AccessibilityNodeInfo
import androidx.annotation.RequiresApi

public object AccessibilityHelper {

    @RequiresApi(Build.VERSION_CODES.O)
    public fun setAvailableData(node: AccessibilityNodeInfo, data: @JvmSuppressWildcards List<String>) {
        node.setAvailableExtraData(data)
    }
}
