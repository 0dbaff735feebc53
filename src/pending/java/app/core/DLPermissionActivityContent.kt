/*
 * Calls DLPermissionActivity.Description with the stored activity, the given ComposerContext and
 * the stored int with bit 0 set; p2 is ignored.
 */
package app.core

import com.we.weshare.dlrevalidation.ui.permission.DLPermissionActivity

class DLPermissionActivityContent(private val argumentOne: DLPermissionActivity, private val argumentTwo: Int) : Function2<ComposerContext, Int, Unit> {
    override operator fun invoke(p1: ComposerContext, p2: Int) =
        DLPermissionActivity.Description(
            argumentOne,
            p1,
            argumentTwo or 1
        )
}
