/*
 * Callbacks a form uses to validate a string and to report dismissal.
 */
package app.core

interface FormListener {
    fun isValid(str: String): Boolean
    fun onDismiss()
}
