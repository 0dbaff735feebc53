/*
 * Koin definition building a DamageReportDataCollector from the scope's ActionStateSource;
 * definition parameters are ignored.
 */
package app.core

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val repositoryFactory: Scope.(DefinitionParameters) -> DamageReportDataCollector = {
    DamageReportDataCollector(
        actionSource = get<ActionStateSource>()
    )
}
