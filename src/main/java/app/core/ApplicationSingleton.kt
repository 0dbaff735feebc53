/*
 * Koin definition function that resolves the WeshareApplication instance from the given scope and
 * ignores the definition parameters.
 */
package app.core

import com.we.weshare.WeshareApplication
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ApplicationSingleton : Lambda<WeshareApplication>(2), (Scope, DefinitionParameters) -> WeshareApplication {
  override fun invoke(scope: Scope,
      parameters: DefinitionParameters): WeshareApplication = scope.get()
}
