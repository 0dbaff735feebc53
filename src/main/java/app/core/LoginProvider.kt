/*
 * Contract for starting a login from a Context or an Activity as a Completable, with an enabled
 * check.
 */
package app.core

import android.app.Activity
import android.content.Context
import io.reactivex.Completable

interface LoginProvider {
    fun startLogin(context: Context): Completable
    fun startActivityLogin(activity: Activity): Completable
    fun isEnabled(): Boolean
}
