package app.core

import android.content.Context
import androidx.annotation.StringRes

/**
 * A text given as a string resource and its format arguments, resolved when a view shows it.
 */
sealed class TextResource {
    abstract fun resolve(context: Context): String

    data class Formatted(@StringRes val resId: Int, val args: List<Any>) : TextResource() {
        override fun resolve(context: Context): String = context.getString(resId, *args.toTypedArray())
    }

    data class Plural(@StringRes val resId: Int, val args: List<Any>) : TextResource() {
        override fun resolve(context: Context): String = context.getString(resId, *args.toTypedArray())
    }
}
