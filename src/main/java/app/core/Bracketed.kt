/*
 * Wraps a string so toString renders it in angle brackets, like <abc>.
 */
package app.core

class Bracketed(
    val value: String
) {
    override fun toString(): String = "<$value>"
}
