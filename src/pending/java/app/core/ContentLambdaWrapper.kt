/*
 * Compose content callback that ignores its own int argument and forwards the stored content to
 * ContentHost, using the stored flags with the lowest bit forced on.
 */
package app.core

import androidx.compose.runtime.Composer

class ContentLambdaWrapper(
    private val content: BiFunction<Composer, Int, Unit>,
    private val changedFlags: Int
) : LambdaBase(2), BiFunction<Composer, Int, Unit> {
    override fun invoke(composer: Composer, i: Int) {
        ContentHost.content(content, composer, changedFlags or 1)
    }
}
