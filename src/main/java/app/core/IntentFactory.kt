/*
 * Builds an Intent for a given limit alert type within a Context.
 */
package app.core

import android.content.Context
import android.content.Intent

internal interface IntentFactory {
    fun createIntent(
        context: Context,
        limitAlertType: LimitAlertType
    ): Intent
}
