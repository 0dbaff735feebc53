package app.core

/**
 * The app's session services that screens take from Koin (navigation to other screens, links).
 * Members come in with the screens that call them.
 */
interface AppSession
