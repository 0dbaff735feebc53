/*
 * Holds one ComposeState, created with the scope and never replaced.
 */
package app.core

class ComposeScope {

    val state: ComposeState = ComposeState()
}
