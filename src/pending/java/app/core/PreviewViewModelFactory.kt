/*
 * Defines a Koin definition lambda that builds a RentalActionViewModel from scope dependencies.
 * Its ContentSource takes the PREVIEW-named dependency and runs in PREVIEW mode.
 */
package app.core

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * Each untyped get() resolves by the constructor parameter type at its position.
 */
val PreviewViewModelFactory: Scope.(DefinitionParameters) -> RentalActionViewModel = {
    RentalActionViewModel(
        SchedulerProvider.get(),
        get(),
        get(),
        get(),
        get(),
        get(),
        get(),
        get(),
        get(),
        get(),
        get(),
        ContentSource(get(), get(named("PREVIEW")), ContentMode.PREVIEW),
        get(),
    )
}
