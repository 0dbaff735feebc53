package app.core

import androidx.arch.core.util.Function

/** The side menu's header note (a registration not finished) and version (once the state is known). */
object MenuVisibilityMappers {
    val showHeader = Function<MenuState, Boolean> { it is MenuState.Registration }

    val showVersion = Function<MenuState, Boolean> { it != MenuState.Uninitialized }
}
