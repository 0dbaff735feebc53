package core

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts

/** The registry the screens' result launchers register with; null means the activity's own. */
fun interface EventFlow {
    fun getRegistry(): ActivityResultRegistry?
}

/**
 * A launcher that starts an intent and hands its result to [callback]; the flow's registry is
 * preferred over the activity's. Registration must happen before the activity is started.
 */
fun ComponentActivity.registerActivityResult(flow: EventFlow, callback: (ActivityResult) -> Unit): ActivityResultLauncher<Intent> =
    registerForActivityResult(ActivityResultContracts.StartActivityForResult(), flow.getRegistry() ?: activityResultRegistry) { callback(it) }
