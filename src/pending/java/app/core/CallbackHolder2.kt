package app.core

/**
 * The ComposeScope callback is fixed at construction and cannot be replaced.
 */
abstract class CallbackHolder2(info: (ComposeScope) -> Unit) {

    val callback: (ComposeScope) -> Unit = info
}
