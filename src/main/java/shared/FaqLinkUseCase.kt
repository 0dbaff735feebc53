package shared

/** The charging station sheet's FAQ link use case: the app's [app.core.FaqLinkProvider]. */
typealias FaqLinkUseCase = app.core.FaqLinkProvider
