package app.core

import com.we.weshare.ApplicationObserver
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ApplicationObserverFactory : (Scope, DefinitionParameters) -> ApplicationObserver {
    /**
     * Every call resolves the two dependencies from the scope by type and builds a new observer.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters) = ApplicationObserver(
        journeyFetchingService = scope.get(),
        accountService = scope.get(),
    )
}
