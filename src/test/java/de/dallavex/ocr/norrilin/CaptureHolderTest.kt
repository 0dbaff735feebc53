/*
 * Tests FragmentHolderActivity, which reads the fragment class from the "FRAGMENT" extra and the
 * document instance from "INSTANCE_ID". setUp registers the passport front camera wrapper in the
 * shared AcuantSdkConfig and grants the camera permission before any holder is built. One test
 * follows the instance into the camera and back out as an OK result; the other covers the two ways
 * the holder cancels.
 */
package de.dallavex.ocr.norrilin

import android.Manifest
import android.app.Activity
import android.content.Intent
import com.we.weshare.R
import core.AcuantSdkConfig
import core.FrontCameraStep
import de.dallavex.auto.sdk.AutoIdSdk
import de.dallavex.auto.ui.norrilin.wrappers.PassportFrontCameraWrapper
import de.dallavex.ocr.norrilin.ui.camera.CameraFragment
import de.dallavex.ocr.norrilin.ui.holder.FragmentHolderActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The capture holder: it shows the screen class its intent names (the camera with the intent's
 * document instance) and hands the recognized instance back; a missing screen or instance is a
 * cancel.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CaptureHolderTest {

    /** The identity flow's SDK with the camera screen of a passport's front, as it sets it before capture. */
    @Before
    fun setUp() {
        AutoIdSdk.initSdk(RuntimeEnvironment.getApplication())
        (AcuantSdkConfig.INSTANCE as AcuantSdkConfig).cameraWrappers[FrontCameraStep::class.java] = PassportFrontCameraWrapper::class.java
        // Granted on the shadow application, so the camera screen finds the permission already
        // held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
    }

    @Test
    fun theCameraGetsTheInstanceAndTheRecognizedInstanceGoesBack() {
        // The fragment class itself goes into the extra, as a Serializable.
        val intent = Intent().putExtra("FRAGMENT", CameraFragment::class.java).putExtra("INSTANCE_ID", "instance-1")
        val holder = Robolectric.buildActivity(FragmentHolderActivity::class.java, intent).setup().get()

        val camera = holder.supportFragmentManager.findFragmentById(R.id.content) as CameraFragment
        // The holder hands "INSTANCE_ID" to the camera under the argument key "InstanceID".
        assertEquals("instance-1", camera.requireArguments().getString("InstanceID"))

        // The recognized instance id comes back under "INSTANCE_ID" with RESULT_OK, and the holder
        // finishes.
        holder.onDocumentRecognizinResult("instance-1")
        assertEquals(Activity.RESULT_OK, shadowOf(holder).resultCode)
        assertEquals("instance-1", shadowOf(holder).resultIntent.getStringExtra("INSTANCE_ID"))
        assertTrue(holder.isFinishing)
    }

    @Test
    fun noScreenClassOrNoInstanceIsACancel() {
        // With no fragment class, the holder cancels and finishes during setup.
        val empty = Robolectric.buildActivity(FragmentHolderActivity::class.java, Intent()).setup().get()
        assertEquals(Activity.RESULT_CANCELED, shadowOf(empty).resultCode)
        assertTrue(empty.isFinishing)

        val intent = Intent().putExtra("FRAGMENT", CameraFragment::class.java)
        val holder = Robolectric.buildActivity(FragmentHolderActivity::class.java, intent).setup().get()
        holder.onDocumentRecognizinResult(null)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(holder).resultCode)
        // A result intent is still set, but it carries no instance id.
        assertNull(shadowOf(holder).resultIntent.getStringExtra("INSTANCE_ID"))
    }
}
