/*
 * Adds click semantics to a u46 receiver: an optional click label, a long-click entry keyed by
 * label, a click entry keyed by role when onClick is present, and a call to r46.b when enabled is
 * false.
 */
package app.core

import app.core.g46
import app.core.r46
import app.core.u46
import app.core.v1
import app.core.yw5

class ClickableSemantics(
    private val onClickLabel: yw5?,
    private val label: String,
    private val onClick: (() -> Unit)?,
    private val role: String?,
    private val enabled: Boolean,
    private val onLongClick: (() -> Unit)?
) : (u46) -> Unit {

    override fun invoke(u: u46) {
        if (onClickLabel != null) {
            r46.h(u, onClickLabel.a)
        }

        val onLongClick = InvokeThenTrue(onLongClick)

        u.a(g46.c, v1(label, onLongClick))

        onClick?.let {
            val onClick = BooleanCallbackAdapter(it)
            u.a(g46.d, v1(role, onClick))
        }

        if (!enabled) r46.b(u)
    }
}
