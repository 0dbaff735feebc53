package app.core

import android.app.Activity
import android.content.Context

/**
 * Login can start from a plain context or from an activity; isEnabled reports availability.
 */
interface LoginProvider {
    fun startLogin(context: Context): LoginRequest
    fun startActivityLogin(activity: Activity): LoginRequest
    fun isEnabled(): Boolean
}
