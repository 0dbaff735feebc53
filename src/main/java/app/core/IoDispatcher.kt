package app.core

/** The dispatcher that the "IO_DISPATCHER" definition names. */
typealias IoDispatcher = kotlinx.coroutines.CoroutineDispatcher
