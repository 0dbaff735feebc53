package app.core

import android.view.View

/** Shows the view, or takes it out of the layout (GONE) when not visible. */
fun setViewVisible(view: View, visible: Boolean) {
    view.visibility = if (visible) View.VISIBLE else View.GONE
}
