package app.core

/**
 * Has no members, so subclasses supply all state and behaviour.
 */
open class PlaceholderBase
