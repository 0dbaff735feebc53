package app.core

/**
 * Reads the `kotlin.collections.convert_arg_to_set_in_removeAll` system property; `false` when it is not set.
 */
object CollectionsConfig {
    /**
     * Read once at class initialisation, so later changes to the property are not seen.
     */
    @kotlin.jvm.JvmField
    val convertArgToSetInRemoveAll: Boolean = System.getProperty("kotlin.collections.convert_arg_to_set_in_removeAll")?.toBoolean() ?: false
}
