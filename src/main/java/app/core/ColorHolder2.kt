package app.core

/**
 * A consent text with its links (the registration's marketing consent): [Group] is the text,
 * [LinkItem] a clickable part of it that runs [LinkItem.onClick].
 */
sealed class ColorHolder2 {
    data class Group(val description: TextResource, val items: List<LinkItem>) : ColorHolder2()

    data class LinkItem(val description: TextResource, val onClick: () -> Unit) : ColorHolder2()
}
