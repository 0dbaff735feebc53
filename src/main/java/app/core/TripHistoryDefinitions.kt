package app.core

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/** ModuleDefinitions' definition of the trip list's price formatter. */
val TripDurationFormatterDefinition: Scope.(DefinitionParameters) -> TripDurationFormatter.CurrencyFormatter =
    { TripDurationFormatter.CurrencyFormatter() }
