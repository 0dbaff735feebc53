/*
 * Throwable that carries only an optional message and no cause.
 */
package app.core

public class AppException(message: String?) : Throwable(message)
