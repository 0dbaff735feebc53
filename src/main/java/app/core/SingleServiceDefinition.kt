package app.core

import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Builds PromoDialogs from the scope's DateFormatter; the definition parameters are ignored.
 */
object SingleServiceDefinition : Lambda<PromoDialogs>(2), Function2<Scope, DefinitionParameters, PromoDialogs> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): PromoDialogs {
        val this_ = p1
        return PromoDialogs(this_.get(DateFormatter::class, null, null))
    }
}
