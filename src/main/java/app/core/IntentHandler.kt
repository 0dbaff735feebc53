/*
 * Contract for objects that act on an Android Intent passed to them.
 */
package app.core

import android.content.Intent

interface IntentHandler {

    fun handleIntent(intent: Intent)
}
