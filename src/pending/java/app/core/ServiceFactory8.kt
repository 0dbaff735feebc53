/*
 * Koin definition that builds a Scheduler from a SchedulerSource, SchedulerStore and SchedulerApi,
 * each resolved from the given scope without a qualifier or parameters. The incoming definition
 * parameters are not used.
 */
package app.core

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

class ServiceFactory8 : (Scope, DefinitionParameters) -> Scheduler {
    override fun invoke(scope: Scope, params: DefinitionParameters): Scheduler {
        return Scheduler(
            scope.get<SchedulerSource>(SchedulerSource::class, null, null),
            scope.get<SchedulerStore>(SchedulerStore::class, null, null),
            scope.get<SchedulerApi>(SchedulerApi::class, null, null)
        )
    }

    /**
     * One shared factory instance is kept here for registration.
     */
    companion object {
        val instance = ServiceFactory8()
    }
}
