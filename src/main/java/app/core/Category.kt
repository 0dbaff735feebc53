/*
 * Sealed category type with a shared id: either a text entry with a title, a size text and a
 * numeric size, or an image given by URL.
 */
package app.core

sealed class Category {
    abstract val id: String

    data class Entry(
        override val id: String,
        val title: TextResource,
        val sizeText: TextResource,
        val size: Int
    ) : Category() {
        override fun toString(): String =
            "Category(id=$id, title=$title, sizeText=$sizeText, size=$size)"
    }

    data class Image(
        override val id: String,
        val url: String
    ) : Category()
}
