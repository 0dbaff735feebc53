/*
 * Koin definition that creates a new ValueBucketer on each invocation, using neither the scope nor
 * the parameters.
 */
package app.core

import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ValueBucketerFactory : Lambda<ValueBucketer>(2), Function2<Scope, DefinitionParameters, ValueBucketer> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ValueBucketer {
        return ValueBucketer()
    }
}
