package app.core

import android.view.View

internal interface TypedViewWrapper<T : View> : ViewHost<T> {

    /**
     * Implementations define what refresh updates; the interface only requires the call.
     */
    fun refresh()
}
