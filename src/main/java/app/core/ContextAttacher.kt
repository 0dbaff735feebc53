/*
 * Declares a single hook that receives a ContextWrapper as its base context.
 */
package app.core

import android.content.ContextWrapper

interface ContextAttacher {
    fun attachBaseContext(baseContext: ContextWrapper)
}
