/*
 * Replays a DriverLicenseTypeItem call with the captured ids and image, the given Composer, and
 * changed with bit 0 set; p2 is ignored.
 */
package app.core

import androidx.compose.runtime.Composer

class ChangedRecomposeLambda(
            val line1Id: Int,
            val line2Id: Int,
            val imageRes: Int,
            val changed: Int
) : LambdaBase(2),
        Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?) = DriverLicenseTypeItem(
            line1Id,
            line2Id,
            imageRes,
            p1 as Composer,
            changed or 0x1
    )
}
