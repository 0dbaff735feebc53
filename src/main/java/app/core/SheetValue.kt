package app.core

/** The authorization state's mode, kept in UiPreferences.sheetState. */
typealias SheetValue = core.ProcessingMode
typealias AuthMode = core.ProcessingMode
typealias WorkflowStep = core.ProcessingMode

typealias Endpoints = EndpointConfig
typealias ServiceCredential = Credential
typealias CredentialHolder = SdkInitializer
typealias AuthResponseCallback = AuthorizeListener
typealias AuthToken = UiPreferences
typealias AcasInitializer = NorrilinInitializer
