/*
 * A Koin definition that ignores its scope and parameters; every call builds a new
 * CountryDialCodes().
 */
package app.core

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val emptyCountryFactory: (Scope, DefinitionParameters) -> CountryDialCodes =
    { _, _ ->
        CountryDialCodes()
    }
