package app.core

import androidx.arch.core.util.Function

/** The side menu's sign-out action (a signed-in user) and footer (once the state is known). */
object StateMappers {
    val showLogout = Function<MenuState, Boolean> { it is MenuState.Registration || it == MenuState.Approved }

    val showFooter = Function<MenuState, Boolean> { it != MenuState.Uninitialized }
}
