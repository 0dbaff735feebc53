/*
 * Contract for starting an intent from a fragment through a result launcher, tagged for its
 * callback.
 */
package app.core

import android.content.Intent
import androidx.fragment.app.Fragment

interface IntentLauncher
{
    fun launch(
        fragment: Fragment,
        callbackTag: String,
        launcher: ResultLauncher<Intent>,
    )
}
