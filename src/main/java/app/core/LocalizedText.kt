/*
 * Pairs an integer code with an optional message that defaults to null.
 */
package app.core

class LocalizedText(
    val code: Int,
    val message: String? = null
)
