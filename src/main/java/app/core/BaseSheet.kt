/*
 * Declares a sealed base type that passes true to FontFamilies.
 */
package app.core

sealed class BaseSheet : FontFamilies(true)
