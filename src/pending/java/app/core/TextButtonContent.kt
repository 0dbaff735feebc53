/*
 * Compose content for a text button that draws the given text in the button's row and passes
 * defaults for every other Text parameter.
 */
package app.core

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer

class TextButtonContent(val text: String) : (RowScope, Composer?, Int) -> Unit {
    override fun invoke(
        textButtonScope: RowScope,
        composer: Composer?,
        changed: Int,
    ) {
        // The text is drawn again unless changed masked with 81 equals 16 and the composer is
        // skipping; in that case skipToGroupEnd keeps the earlier output.
        if (changed and 81 != 16 || !composer!!.skipping) {
            TextComposables.Text(
                text,
                null,
                0,
                0,
                null,
                null,
                null,
                0,
                null,
                null,
                0,
                0,
                false,
                0,
                null,
                null,
                composer,
                0,
                0,
                65534,
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
