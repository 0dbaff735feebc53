/*
 * Focus state of an input, splitting the unfocused case by whether it holds content.
 */
package app.core

enum class FieldFocusState {
    Focused,
    UnfocusedEmpty,
    UnfocusedNotEmpty,
}
