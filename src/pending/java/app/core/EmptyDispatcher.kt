/*
 * A stateless singleton that takes all its behaviour from BaseDispatcher.
 */
package app.core

object EmptyDispatcher : BaseDispatcher()
