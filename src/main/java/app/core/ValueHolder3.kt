/*
 * Contract for a mutable holder of one AnnotatedString value.
 */
package app.core

import androidx.compose.ui.text.AnnotatedString

interface ValueHolder3 {
    var value: AnnotatedString
}
