/*
 * Open subclass of AbstractHolder that adds nothing of its own.
 */
package app.core

open class BaseHolder : AbstractHolder()
