/*
 * List item that shows id as title and imageId as subtitle, and is enabled when isRemovable is
 * true.
 */
package app.core

data class GenericStoredModel(val id: String, val imageId: String, val isRemovable: Boolean, val name: String) :
    BaseListItem() {
    override fun getTitle(): String {
        return id
    }

    override fun getSubtitle(): String {
        return imageId
    }

    override fun isEnabled(): Boolean {
        return isRemovable
    }
}
