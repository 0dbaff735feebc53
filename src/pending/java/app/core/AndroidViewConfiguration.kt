/*
 * Adapts an Android ViewConfiguration to the Compose ViewConfiguration interface for gesture
 * timing and touch sizes.
 */
package app.core

import android.view.ViewConfiguration
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

class AndroidViewConfiguration(private val viewConfiguration: ViewConfiguration) :
    androidx.compose.ui.platform.ViewConfiguration {

    /**
     * Both timeouts come from static platform values, while touch slop reads the wrapped
     * instance's scaled value.
     */
    override val doubleTapTimeoutMillis: Long
        get() = ViewConfiguration.getDoubleTapTimeout().toLong()
    override val longPressTimeoutMillis: Long
        get() = ViewConfiguration.getLongPressTimeout().toLong()
    /**
     * The minimum touch target size and the double-tap minimum time are fixed constants.
     */
    override val minimumTouchTargetSize: DpSize
        get() = DpSize(48.dp, 48.dp)
    override val touchSlop: Float
        get() = viewConfiguration.scaledTouchSlop.toFloat()
    override val doubleTapMinTimeMillis: Long
        get() = 40
}
