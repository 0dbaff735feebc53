/*
 * A dialog that can be shown and dismissed, exposing its title, message and progress.
 */
package app.core

interface MessageDialog {
    fun show()
    val message: String
    val title: String
    fun dismiss()
    val progress: Int
}
