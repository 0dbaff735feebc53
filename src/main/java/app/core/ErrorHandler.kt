package app.core

/** Handles an error for the user (message, logout, ...); returns whether it was handled. */
interface ErrorHandler {
    fun handle(error: Throwable): Boolean
}
