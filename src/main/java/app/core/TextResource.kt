package app.core

import android.content.Context
import androidx.annotation.StringRes

/**
 * A text a view model hands to its screen without a Context: a string resource with its format
 * arguments, resolved when a view shows it.
 */
sealed class TextResource {
    abstract fun resolve(context: Context): String

    data class Resource(@StringRes val id: Int, val args: List<Any>) : TextResource() {
        override fun resolve(context: Context): String = context.getString(id, *args.toTypedArray())
    }

    data class Formatted(@StringRes val resId: Int, val args: List<Any> = emptyList()) : TextResource() {
        override fun resolve(context: Context): String = context.getString(resId, *args.toTypedArray())
    }

    /** A text that needs no resource, such as a vehicle's model name. */
    data class Text(val text: String) : TextResource() {
        override fun resolve(context: Context): String = text
    }

    /** No text. */
    object None : TextResource() {
        override fun resolve(context: Context): String = ""
    }

    data class Plural(@StringRes val resId: Int, val args: List<Any>) : TextResource() {
        override fun resolve(context: Context): String = context.getString(resId, *args.toTypedArray())
    }
}
