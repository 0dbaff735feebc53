/*
 * Describes a dialog action in two variants, a literal title or a title resource id; both can
 * carry an icon and text colour, dismiss by default and may have no action.
 */
package app.core

sealed class DialogAction {

    data class DialogActionForString(
        val title: String? = null,
        val iconRes: Int? = null,
        val textColorRes: Int? = null,
        val dismiss: Boolean = true,
        val action: (() -> Unit)? = null
    ) : DialogAction()

    data class DialogActionForResource(
        val titleRes: Int? = null,
        val iconRes: Int? = null,
        val textColorRes: Int? = null,
        val dismiss: Boolean = true,
        val action: (() -> Unit)? = null
    ) : DialogAction()

}
