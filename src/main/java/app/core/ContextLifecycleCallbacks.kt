/*
 * Contract for code that is handed a Context on attach and again on detach.
 */
package app.core

import android.content.Context

interface ContextLifecycleCallbacks {
    fun attachContext(context: Context)
    fun detachContext(context: Context)
}
