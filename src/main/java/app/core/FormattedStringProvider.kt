package app.core

/** A string resource filled with its format arguments (StringResourceProvider). */
interface FormattedStringProvider {
    fun format(resourceId: Int, vararg args: Any): String
}
