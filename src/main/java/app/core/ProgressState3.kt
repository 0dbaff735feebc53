/*
 * A closed progress state: either Idle or a Progress value, determinate by default.
 */
package app.core

sealed class ProgressState3 {
    class Progress(val progress: Int, val indeterminate: Boolean = false) : ProgressState3()
    object Idle : ProgressState3()
}
