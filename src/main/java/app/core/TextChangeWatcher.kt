/*
 * Adapts TextWatcher to a single callback that takes no arguments.
 */
package app.core

import android.text.Editable
import android.text.TextWatcher

/** Calls onChange on every change of the text. */
class TextChangeWatcher(private val onChange: () -> Unit) : TextWatcher {
    /**
     * Left empty because only the fact of a change is reported.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    /**
     * This runs on every edit, including text set in code. The callback receives neither the text
     * nor the changed range.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        onChange()
    }

    override fun afterTextChanged(s: Editable?) {}
}
