/*
 * Declares an abstract JobNodeHandle subtype that adds no members of its own.
 */
package app.core

abstract class BaseRouteState : JobNodeHandle()
