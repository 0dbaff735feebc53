/*
 * Declares launching an intent through a result launcher, given a context, text and pattern.
 */
package app.core

import android.content.Context
import android.content.Intent

internal interface IntentLauncher {

    fun launchIntent(context: Context, launcher: ResultLauncher<Intent>, text: String, pattern: ReturnPattern)
}
