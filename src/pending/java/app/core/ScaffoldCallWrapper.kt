/*
 * Captures every argument of one Scaffold call, so that invoking it with a Composer repeats that
 * call. The force value passed in is ignored. The stored flags are passed with their lowest bit
 * set, and changed is passed as stored.
 */
package app.core

import androidx.compose.runtime.Composer

// Restart lambda that calls Scaffold again with the captured arguments.
private class ScaffoldCallWrapper(
    private val content: (Composer, Int) -> Unit,
    private val topBar: (ContentScope, Composer, Int) -> Unit,
    private val bottomBar: (Composer, Int) -> Unit,
    private val snackbarHost: (Composer, Int) -> Unit,
    private val floatingActionButton: (Composer, Int) -> Unit,
    private val isEnabled: Boolean,
    private val containerColor: Color,
    private val contentColor: Color,
    private val elevation: Float,
    private val onSizeChange: (IntSize) -> Unit,
    private val border: BorderStroke?,
    private val strokeWidth: Float,
    private val borderColor: Color,
    private val shadowColor: Color,
    private val flags: Int,
    private val changed: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, force: Int) {
        // The bit is set whatever it held; for example, stored 0x6 becomes 0x7 and 0x7 stays 0x7.
        Scaffold(
            content,
            topBar,
            bottomBar,
            snackbarHost,
            floatingActionButton,
            isEnabled,
            containerColor,
            contentColor,
            elevation,
            onSizeChange,
            border,
            strokeWidth,
            borderColor,
            shadowColor,
            composer,
            flags or 1,
            changed
        )
    }
}
