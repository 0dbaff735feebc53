/*
 * Serves as a Koin definition: it resolves the Application from the given scope and wraps it in a
 * new ApplicationStore. The parameters are ignored, and the companion object holds one shared
 * instance.
 */
package app.core

import android.app.Application
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

class ApplicationFactoryDefinition: (Scope, DefinitionParameters) -> ApplicationStore {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ApplicationStore {
        val application: Application = scope.get(Application::class,null,null)
        return ApplicationStore(application)
    }
    companion object {
        val instance: ApplicationFactoryDefinition = ApplicationFactoryDefinition()
    }
}
