package com.we.weshare.notification

import android.content.Context
import android.os.Looper
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.Executor

/**
 * Lets the app load its Koin modules (once Remote Config answers), then gives it a WorkManager that,
 * as WorkManager's test helper sets it up, runs due work at once on the calling thread.
 */
fun startAppWithWorkAtOnce(context: Context) {
    shadowOf(Looper.getMainLooper()).idle()
    val direct = Executor { it.run() }
    val configuration = Configuration.Builder().setExecutor(direct).setTaskExecutor(direct).build()
    WorkManagerImpl.setDelegate(WorkManagerImpl(context, configuration, WorkManagerTaskExecutor(direct), true))
}
