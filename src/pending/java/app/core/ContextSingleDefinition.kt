/*
 * Serves as a Koin definition: it resolves the Context from the scope and wraps it in a new
 * ContextStore. The parameters are ignored, and the companion object holds one shared instance.
 */
package app.core

import android.content.Context
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

class ContextSingleDefinition: (Scope, DefinitionParameters) -> ContextStore {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ContextStore {
        val context: Context = scope.get(Context::class,null,null)
        return ContextStore(context)
    }
    companion object {
        val instance: ContextSingleDefinition = ContextSingleDefinition()
    }
}
