package app.core

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

// Koin single definition returning the shared instance
val themeHolderDefinition: Scope.(DefinitionParameters) -> ThemeHolder = {
    ThemeHolder
}
