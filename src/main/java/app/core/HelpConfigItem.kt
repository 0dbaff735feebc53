package app.core

/**
 * A contextual help tag: its title, the tracking name sent when it is tapped, the page it opens
 * (may be null) and its action (0 none, 1 report damage); revertColor shows it in inverted colours.
 */
data class HelpConfigItem(
    val title: String,
    val tracking: String,
    val url: String?,
    val action: Int,
    val revertColor: Boolean,
)
