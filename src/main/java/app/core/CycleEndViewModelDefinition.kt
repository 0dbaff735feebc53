/*
 * Koin definition that builds a CancelConfirmationViewModel. The date formatting and tracking
 * services come from the scope.
 */
package app.core

import java.util.Date
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object CycleEndViewModelDefinition : Lambda<CancelConfirmationViewModel>(2), (Scope, DefinitionParameters) -> CancelConfirmationViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): CancelConfirmationViewModel {
        // component1 takes the first definition parameter, so callers must pass the Date first.
        val estimatedCycleEnd: Date = parameters.component1()
        return CancelConfirmationViewModel(
            dateFormattingService = scope.get(),
            trackingService = scope.get(),
            estimatedCycleEnd = estimatedCycleEnd
        )
    }
}
