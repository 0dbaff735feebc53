/*
 * Implements the AndroidX activity-result contract for requesting several runtime permissions at
 * once. createIntent puts the permission names into the request intent. getSynchronousResult
 * answers without launching when there is nothing to ask or every permission is already granted.
 * Otherwise the system's answer comes back through parseResult, which pairs each returned
 * permission name with whether it was granted.
 */
package app.core

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContract.SynchronousResult

class RequestPermissionsContract : ActivityResultContract<Array<String>, Map<String, Boolean>>() {
    companion object {
        fun createPermissionIntent(permissions: Array<String>): Intent =
            Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")
                .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", permissions)
    }

    override fun createIntent(context: Context, input: Array<String>) =
        createPermissionIntent(input)

    override fun getSynchronousResult(
        context: Context,
        input: Array<String>
    ): SynchronousResult<Map<String, Boolean>>? {
        // An empty request is answered at once with an empty map, and nothing is launched.
        if (input.isEmpty()) {
            return SynchronousResult(emptyMap())
        }
        val allGranted = input.all { permission ->
            ContextServices.checkSelfPermission(
                context,
                permission
            ) == PackageManager.PERMISSION_GRANTED
        }
        // Only a fully granted request is answered synchronously, with every name mapped to true;
        // returning null makes the launcher start the intent.
        if (allGranted) {
            return SynchronousResult(input.associate { it to true })
        }
        return null
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Map<String, Boolean> {
        // A non-OK result code or a missing intent yields an empty map rather than denials.
        if (resultCode != Activity.RESULT_OK || intent == null) return emptyMap()

        val permissions =
            intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS")
        val grantResults =
            intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS")

        // zip stops at the shorter of the two lists, and a name that repeats keeps its last
        // result. For example, names [A, B] with results [GRANTED, DENIED] give {A=true, B=false}.
        return when {
            grantResults == null -> emptyMap()
            permissions == null -> emptyMap()
            else -> permissions.filterNotNull()
                .zip(grantResults.map { it == PackageManager.PERMISSION_GRANTED }).toMap()
        }
    }
}
