/*
 * Koin definition that ignores its scope and parameters and builds a new DefaultHelper on each
 * call.
 */
package app.core

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal val ViewModelFactory: Function2<Scope, DefinitionParameters, DefaultHelper> =
    { _, _ -> DefaultHelper() }
