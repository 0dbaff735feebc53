/*
 * Four aliases give existing types other names; none adds a type.
 */
package app.core

typealias Endpoints = EndpointConfig
typealias ServiceCredential = Credential
typealias AuthResponseCallback = AuthorizeListener
typealias AcasInitializer = NorrilinInitializer
