/*
 * Turns off automatic force-dark rendering for one view; callers must be on API 29 (Q) or later.
 */
package app.core

import android.os.Build
import android.view.View
import androidx.annotation.RequiresApi

object ForceDarkHelper {
    @RequiresApi(Build.VERSION_CODES.Q)
    fun disableForceDark(view: View) {
        view.isForceDarkAllowed = false
    }
}
