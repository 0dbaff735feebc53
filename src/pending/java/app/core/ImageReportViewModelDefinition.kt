/*
 * Koin definition for ImageReportViewModel: the first three values come from the definition
 * parameters and the rest from the scope.
 */
package app.core

import android.net.Uri
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ImageReportViewModelDefinition : (Scope, DefinitionParameters) -> ImageReportViewModel {
    override fun invoke(p1 : Scope, p2 : DefinitionParameters): ImageReportViewModel {
        // Parameters are read by position, so callers must pass the Uri, the CollectDamageResult
        // and the VehiclePosition in that order.
        return ImageReportViewModel(
            imageUri = p2.component1<Uri>(),
            reportData = p2.component2<CollectDamageResult>(),
            area = p2.component3<VehiclePosition>(),
            appInit = p1.get(),
            sendDamageReportUseCase = p1.get(),
            getVehicleUseCase = p1.get(),
            trackingService = p1.get(),
            mediaControl = p1.get()
        )
    }
}
