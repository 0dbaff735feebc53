package app.core

object StringUtils {

    /** [first] followed by [second]. */
    fun concat(first: String, second: String): String = first + second

    /** At most the first [maxWidth] characters of [str]. */
    fun truncate(str: String, maxWidth: Int): String = str.take(maxWidth)
}
