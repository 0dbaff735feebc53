/*
 * A stored payment card list item that maps id to title, imageId to subtitle, and isRemovable to
 * enabled.
 */
package app.core

data class StoredCardModel(
    val id: String,
    val imageId: String,
    val isRemovable: Boolean,
    val lastFour: String,
    val expiryMonth: String,
    val expiryYear: String,
) : BaseListItem() {

    override val title: String = id

    override val subtitle: String = imageId
    override val isEnabled: Boolean = isRemovable
}
