package com.androidadvance.topsnackbar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.google.android.material.snackbar.Snackbar

/**
 * Stand-in for TSnackbar of com.androidadvance:topsnackbar (a snackbar shown at the top of the
 * screen), which no Maven repository serves here. Only the members the app calls, passed on to
 * a material Snackbar shown in the usual place.
 */
class TSnackbar private constructor(private val snackbar: Snackbar) {

    val duration: Int get() = snackbar.duration

    val view: View get() = snackbar.view

    fun setActionTextColor(color: Int): TSnackbar = apply { snackbar.setActionTextColor(color) }

    fun setAction(text: CharSequence, listener: View.OnClickListener): TSnackbar = apply { snackbar.setAction(text, listener) }

    fun show() = snackbar.show()

    fun dismiss() = snackbar.dismiss()

    /** The snack bar's own view type, which the app's NoSwipeBehavior names. */
    class SnackbarLayout(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs)

    companion object {
        const val LENGTH_INDEFINITE = Snackbar.LENGTH_INDEFINITE

        fun make(view: View, text: CharSequence, duration: Int): TSnackbar = TSnackbar(Snackbar.make(view, text, duration))
    }
}
