package app.core

/**
 * True only for ShutDown; any other state gives false.
 */
internal fun RecomposerShutdownCheck(it: ShutdownOwner.State) = it == ShutdownOwner.State.ShutDown
