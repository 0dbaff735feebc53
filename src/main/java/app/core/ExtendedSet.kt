package app.core

/**
 * Declares no members beyond Set, so it adds no requirements for implementers.
 */
internal interface ExtendedSet<E> : Set<E>
