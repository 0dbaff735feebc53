/*
 * Base for list items that have an enabled flag, a title and a subtitle, with the Sized count
 * fixed at two.
 */
package app.core

internal abstract class BaseListItem : Sized {
    abstract val isEnabled: Boolean
    abstract val subtitle: String
    abstract val title: String

    override val count = 2
}
