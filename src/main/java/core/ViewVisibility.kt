package core

import android.view.View

/** Visible when [condition] holds, else gone. */
fun View.showIf(condition: Boolean) {
    visibility = if (condition) View.VISIBLE else View.GONE
}
