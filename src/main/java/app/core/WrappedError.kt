/*
 * An Error subclass that carries a message and an optional underlying cause.
 */
package app.core

class WrappedError(message: String?, inner: Throwable?) : Error(message, inner)
