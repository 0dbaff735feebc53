/*
 * Koin definition that builds PromoDialogs from the scope's DateFormatter, resolved with no
 * qualifier or parameters on each call.
 */
package app.core

import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object SingleServiceDefinition : Lambda<PromoDialogs>(2), Function2<Scope, DefinitionParameters, PromoDialogs> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): PromoDialogs {
        return PromoDialogs(scope.get(DateFormatter::class, null, null))
    }
}
