package com.we.weshare

import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import androidx.work.impl.background.systemjob.SystemJobService
import de.dallavex.identityvideo.services.PusherPresenceChannelService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * What a device needs from the manifest and Robolectric does not ask for: FCM's receiver, so that
 * pushes reach AppMessagingService; WorkManager's job service, so that the delayed notifications
 * outlive the process; the presence service's foreground type, without which its startForeground
 * throws on Android 14; the fingerprint prompt's permission and the notifications' (Android 13).
 */
@RunWith(RobolectricTestRunner::class)
class DeviceRegistrationsTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun theLibrariesComponentsAreDeclaredAsADeviceNeedsThem() {
        val push = app.packageManager.queryBroadcastReceivers(
            Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.packageName), 0)
        assertEquals(listOf("com.google.firebase.iid.FirebaseInstanceIdReceiver"), push.map { it.activityInfo.name })

        val jobs = app.packageManager.getServiceInfo(ComponentName(app, SystemJobService::class.java), 0)
        assertEquals("android.permission.BIND_JOB_SERVICE", jobs.permission)

        val presence = app.packageManager.getServiceInfo(ComponentName(app, PusherPresenceChannelService::class.java), 0)
        assertNotEquals(0, presence.foregroundServiceType)

        val asked = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions!!.toList()
        assertTrue(asked.containsAll(listOf("android.permission.USE_BIOMETRIC", "android.permission.POST_NOTIFICATIONS")))
    }
}
