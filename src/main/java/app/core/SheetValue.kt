package app.core

typealias Endpoints = EndpointConfig
typealias ServiceCredential = Credential
typealias CredentialHolder = SdkInitializer
typealias AuthResponseCallback = AuthorizeListener
typealias AuthToken = UiPreferences
typealias AcasInitializer = NorrilinInitializer
