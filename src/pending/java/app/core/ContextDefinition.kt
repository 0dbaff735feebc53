/*
 * Koin definition that gets the Context from the scope and returns InstanceProvider's instance for
 * it; the parameters are ignored.
 */
package app.core

import android.content.Context
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ContextDefinition: Function2<Scope, DefinitionParameters, Any> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): Any {
        return InstanceProvider.getInstance(p1.get<Context>())
    }
}
