/*
 * Builds the splash screen and then passes the app's DispatchingCallback a failed fetch task
 * directly. It checks that the splash shows the no-connection text in a Material snackbar.
 */
package com.we.weshare.splash

import android.os.Looper
import android.widget.TextView
import app.core.DispatchingCallback
import com.google.android.gms.tasks.Tasks
import com.we.weshare.WeshareApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
class SplashStateTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun aFailedSettingsFetchShowsTheNoConnectionMessage() {
        val app = RuntimeEnvironment.getApplication() as WeshareApplication
        // The splash is built first so there is a window to show the snackbar in when the failure
        // is handled.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

        // The Remote Config stand-in's fetch does not fail: the app's handler of the fetch gets a failed task.
        DispatchingCallback(app, 15).onComplete(Tasks.forException<Boolean>(IOException("offline")))
        // Idling runs the posted work that shows the snackbar.
        shadowOf(Looper.getMainLooper()).idle()

        // The snackbar's text view is found in the decor view by Material's own id.
        val message = splash.window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
        assertEquals(app.getString(com.we.weshare.R.string.carlist_noconnection_description), message.text.toString())
    }
}
