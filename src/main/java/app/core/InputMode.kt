/*
 * Lists three input modes: a default mode, user input, and prevented user input.
 */
package app.core

enum class InputMode {
    Default,
    UserInput,
    PreventUserInput
}
