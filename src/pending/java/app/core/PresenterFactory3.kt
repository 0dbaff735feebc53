/*
 * Koin definition that builds a MultiHolder whose tracker is resolved from the scope.
 */
package app.core

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal val presenter: Scope.(DefinitionParameters) -> MultiHolder = {
    MultiHolder(
        tracker = get()
    )
}
