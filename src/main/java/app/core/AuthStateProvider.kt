package app.core

/**
 * The sign-in check that the deep-link and welcome screens ask for (isAuthenticated()); it is
 * IsLoggedIn, which reads the OAuth session (ExternalLinkHandler).
 */
typealias AuthStateProvider = IsLoggedIn
