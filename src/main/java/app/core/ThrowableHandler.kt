/*
 * Error callback usable as a function of Throwable; subclasses supply invoke and onError.
 */
package app.core

abstract class ThrowableHandler : (Throwable) -> Unit {
    abstract fun onError(throwable: Throwable)
}
