package app.core

/**
 * The variants an app build can be made for. The deep link handling of a Secondary build sends
 * every link home.
 */
object BuildEnvironment {
    sealed class Variant(val id: String) {
        object Primary : Variant("primary")
        object Secondary : Variant("secondary")
    }
}
