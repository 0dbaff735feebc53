package app.core

/**
 * One registration step's row in the side menu: its status text and icon (`toUiModel`), bound by
 * `SideMenuBinding` to the step's status view and its text view's icon.
 */
data class NavDrawerItem(val text: TextResource, val icon: DrawableProvider)
