/*
 * Supplies a fresh default Compose material Shapes on every invocation.
 */
package app.core

import androidx.compose.material.Shapes

object DefaultStateFactory : Function0<Shapes> {
    override fun invoke(): Shapes = Shapes()
}
