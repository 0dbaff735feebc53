/*
 * Composable lambda that ignores its changed flags and calls DrawerScrim with the stored
 * arguments, passing the stored changed value with its lowest bit set.
 */
package app.core

import androidx.compose.runtime.Composer

import kotlin.jvm.internal.Lambda

class ThemeWrapperContent(private val isTopBarLight: Boolean, private val content: Function0<Unit>, private val systemBarsColor: Function0<Float>, private val duration: Long, private val changed: Int): Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changedFlags: Int) {
        DrawerScrim(isTopBarLight, content, systemBarsColor, duration, composer, changed or 1)
    }
}
