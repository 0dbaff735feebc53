package app.core

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

/** The activity a view's context belongs to, through any wrappers (a themed inflater's context). */
fun Context.findActivity(): Activity {
    var context = this
    while (context is ContextWrapper) {
        if (context is Activity) return context
        context = context.baseContext
    }
    throw IllegalStateException("no activity holds this context")
}
