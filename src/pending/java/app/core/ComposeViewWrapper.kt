/*
 * Composable lambda that, unless the composer can skip it, runs the content via runEffect. It then
 * hands ComposeViewAdapter.a a PreviewLambda built from the stored arguments.
 */
package app.core

import androidx.compose.runtime.Composer

import androidx.compose.ui.tooling.ComposeViewAdapter
import kotlin.jvm.internal.Lambda

class ComposeViewWrapper(private val content: Function0<Unit>, private val adapter: ComposeViewAdapter, private val tintColor: Long, private val dialogProperties: String, private val displayFeatures: String, private val windowLayout: Class<out PreviewParameterProvider<*>>, private val changed: Int): Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changedFlags: Int) {
        // nothing changed: skip this group
        if ((changedFlags and 0xb xor 2) == 0 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            runEffect(content, composer)
            // PreviewLambda receives the changed value stored at construction, not the
            // changedFlags passed to invoke.
            ComposeViewAdapter.a(adapter, composableLambda(composer, -819905535, true, PreviewLambda(tintColor, adapter, dialogProperties, displayFeatures, windowLayout, changed)), composer, 70)
        }
    }
}
