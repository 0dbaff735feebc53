/*
 * Sealed base with no members; its subclasses must share its package and module.
 */
package app.core

sealed class ModelBase
