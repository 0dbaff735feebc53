/*
 * Two-argument Koin definition that returns a new InjectableComponent on every call, whatever the
 * scope and parameters.
 */
package app.core

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object NewInstanceFactory2 : LambdaBase(2), (Scope, DefinitionParameters) -> InjectableComponent {

  override fun invoke(scope: Scope, parameters: DefinitionParameters): InjectableComponent {
    return InjectableComponent()
  }
}
