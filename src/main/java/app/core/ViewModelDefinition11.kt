package app.core

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/** The help tags page's view model, on the app's screen content source; parameters are not used. */
object ViewModelDefinition11 : (Scope, DefinitionParameters) -> ContentViewModel {
  override fun invoke(scope: Scope, parameters: DefinitionParameters): ContentViewModel =
    ContentViewModel(screenContentSource = scope.get<ScreenContentSource>())
}
