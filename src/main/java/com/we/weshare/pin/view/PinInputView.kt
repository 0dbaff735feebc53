/*
 * Intercepts the Back key before the input method consumes it, asking the optional cancel callback
 * to cancel, then passes the key on unchanged.
 */
package com.we.weshare.pin.view

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import app.core.Cancellable2
import com.alimuzaffar.lib.pin.PinEntryEditText

class PinInputView(context: Context, attrs: AttributeSet) : PinEntryEditText(context, attrs) {

    var cancelCallback: Cancellable2? = null

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent?): Boolean {
        if (event?.keyCode == KeyEvent.KEYCODE_BACK) {
            cancelCallback?.cancel()
        }
        // Back handling still runs normally after the cancel callback.
        return super.onKeyPreIme(keyCode, event)
    }
}
