/*
 * Koin definition that builds a TrackingPresenter, resolving both constructor arguments by type.
 */
package app.core

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PresenterFactory4 {

    /**
     * The definition parameters are ignored, and each scp.get() infers its type from the
     * constructor parameter.
     */
    val instance: (Scope, DefinitionParameters) -> TrackingPresenter = { scp, _ ->
        TrackingPresenter(scp.get(), scp.get())
    }

}
