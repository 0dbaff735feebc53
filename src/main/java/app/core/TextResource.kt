package app.core

import androidx.annotation.StringRes

/**
 * A text a view model hands to its screen without a Context: a string resource with its format
 * arguments, resolved by the binding that shows it.
 */
sealed class TextResource {
    data class Resource(@StringRes val id: Int, val args: List<Any>) : TextResource()
}
