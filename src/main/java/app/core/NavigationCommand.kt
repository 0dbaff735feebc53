package app.core

/** A navigation a view model asks its screen for; the charging station sheet posts none. */
sealed class NavigationCommand
