/*
 * Runs the confirm and processing screens inside FragmentHolderActivity against a local order
 * service, one per test. confirmScreen sets up the SDK, credentials and camera wrappers and writes
 * a JPEG front photo as the current capture result. It then opens the holder on the camera and
 * puts the confirm screen in its place. acceptAndWaitForTheResult presses OK and pumps the main
 * looper while the upload runs over the network. GraphicsMode NATIVE lets Robolectric draw and
 * compress a real bitmap.
 */
package de.dallavex.ocr.norrilin

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.core.Credential
import app.core.DocumentSide
import com.we.weshare.R
import core.AcuantSdkConfig
import core.CaptureResult
import core.ConfirmImageStep
import core.FrontCameraStep
import de.dallavex.auto.localbackend.AutoIdentBackend.Country
import de.dallavex.auto.localbackend.AutoIdentBackend.DocumentKind
import de.dallavex.auto.localbackend.AutoIdentBackend.RequiredDocument
import de.dallavex.auto.sdk.AutoIdSdk
import de.dallavex.auto.startOrderService
import de.dallavex.auto.ui.norrilin.wrappers.ConfirmImageWrapper
import de.dallavex.auto.ui.norrilin.wrappers.IDFrontCameraWrapper
import de.dallavex.ocr.norrilin.ui.camera.CameraFragment
import de.dallavex.ocr.norrilin.ui.confirm.ConfirmImageFragment
import de.dallavex.ocr.norrilin.ui.holder.FragmentHolderActivity
import de.dallavex.ocr.norrilin.ui.processing.ProcessingFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The photo of a side as the camera leaves it: the confirm screen shows it; OK has the processing
 * screen upload it to the document service (the stand-in on 127.0.0.1:8788) and hand the instance
 * back; repeat opens the camera again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ConfirmProcessingTest {

    /**
     * JUnit builds a new test instance for each test, so each test gets its own started service
     * and order, stopped again in tearDown.
     */
    private val backend = startOrderService()
    /**
     * The order asks for one ID card from RO; its identity instance is the one the front is
     * uploaded to.
     */
    private val order = backend.addOrder("ORDER-0000000801", listOf(RequiredDocument(DocumentKind.ID_CARD, listOf(Country("RO")))))
    private val instance = order.identityInstance!!

    @After
    fun tearDown() = backend.stop()

    /** The identity flow's capture settings for a one-sided ID card and its front photo on file. */
    private fun confirmScreen(instanceId: String? = instance.id): FragmentHolderActivity {
        AutoIdSdk.initSdk(RuntimeEnvironment.getApplication())
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        // The order's username and password and the service's base URL, so the upload reaches this
        // local service.
        Credential.configure(order.username, order.password, null, null, backend.baseUrl, null, null, null, null)
        val config = AcuantSdkConfig.INSTANCE as AcuantSdkConfig
        config.cameraWrappers[FrontCameraStep::class.java] = IDFrontCameraWrapper::class.java
        config.cameraWrappers[ConfirmImageStep::class.java] = ConfirmImageWrapper::class.java
        // One-sided, so the flow can end after the front alone.
        config.backsideRequired = false
        val photo = File(RuntimeEnvironment.getApplication().cacheDir, "FrontDocument.jpg")
        photo.outputStream().use {
            // A 320×200 bitmap of a single colour, saved as a JPEG at quality 90.
            Bitmap.createBitmap(IntArray(320 * 200) { Color.rgb(40, 60, 120) }, 320, 200, Bitmap.Config.ARGB_8888)
                .compress(Bitmap.CompressFormat.JPEG, 90, it)
        }
        // A capture of its own, not one an earlier flow measured.
        config.results.reset()
        (config.results.current() as CaptureResult).apply { primaryPath = photo.path; manualCapture = true }

        // The holder starts on the camera, as in the flow, with the instance id, which may be
        // null.
        val intent = Intent().putExtra("FRAGMENT", CameraFragment::class.java).putExtra("INSTANCE_ID", instanceId)
        val holder = Robolectric.buildActivity(FragmentHolderActivity::class.java, intent).setup().get()
        ConfirmImageFragment.start(holder.supportFragmentManager, R.id.content, DocumentSide.FRONT, false, instanceId, null, null, null)
        // Runs the pending fragment transaction, so the confirm screen is showing when this
        // returns.
        shadowOf(Looper.getMainLooper()).idle()
        return holder
    }

    private fun FragmentHolderActivity.shown() = supportFragmentManager.findFragmentById(R.id.content)

    /**
     * Asserts that the processing screen shows right after OK. It then advances the looper by 100
     * ms and sleeps 20 ms per round until the holder finishes or 60 s pass. A timeout is left to
     * the caller's asserts.
     */
    private fun FragmentHolderActivity.acceptAndWaitForTheResult() {
        findViewById<View>(R.id.confirm_ok).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shown() is ProcessingFragment)
        val deadline = System.currentTimeMillis() + 60_000
        while (!isFinishing && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    /** The front goes through the document service's classification before the flow moves on. */
    @Test
    fun anAcceptedFrontIsUploadedClassifiedAndTheInstanceGoesBack() {
        val holder = confirmScreen()
        assertEquals(View.VISIBLE, holder.findViewById<View>(R.id.confirm_ok).visibility)

        holder.acceptAndWaitForTheResult()

        assertTrue(instance.images[0]!!.isNotEmpty())
        // The shared config's scan state holds the passed classification for this instance's id.
        val scan = (AcuantSdkConfig.INSTANCE as AcuantSdkConfig).results.scanState
        assertTrue(scan.isPassed)
        assertEquals(instance.id, scan.imageId)
        assertEquals(Activity.RESULT_OK, shadowOf(holder).resultCode)
        assertEquals(instance.id, shadowOf(holder).resultIntent.getStringExtra("INSTANCE_ID"))
    }

    /** Without an instance the document service makes one, the front goes to it and its id goes back. */
    @Test
    fun aFrontWithoutAnInstanceGoesToTheInstanceTheServiceMakes() {
        val holder = confirmScreen(instanceId = null)

        holder.acceptAndWaitForTheResult()

        val created = shadowOf(holder).resultIntent.getStringExtra("INSTANCE_ID")!!
        // A new instance the service made, not the order's own, now holding the front.
        assertTrue(created != instance.id)
        assertTrue(backend.instance(created)!!.images[0]!!.isNotEmpty())
    }

    @Test
    fun aFailedUploadGoesBackToTheConfirmScreenWithTheUploadError() {
        val holder = confirmScreen()
        // Stopped after the confirm screen is set up, so only the upload meets a refused
        // connection.
        backend.stop()

        // A refused connection may fail the upload before the processing screen is looked at.
        holder.findViewById<View>(R.id.confirm_ok).performClick()
        // True once the confirm screen is back with its warning visible.
        fun warningShown() = holder.shown() is ConfirmImageFragment &&
            holder.findViewById<TextView>(R.id.confirm_warning)?.visibility == View.VISIBLE
        val deadline = System.currentTimeMillis() + 60_000
        while (!warningShown() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }

        val warning = holder.findViewById<TextView>(R.id.confirm_warning)
        assertEquals(View.VISIBLE, warning.visibility)
        assertEquals(holder.getString(R.string.itm_norrilin_confirm_upload_error), warning.text.toString())
        // The holder stays open on the confirm screen.
        assertTrue(!holder.isFinishing)
    }

    @Test
    fun aRetakeOpensTheCameraOfTheSideAgain() {
        val holder = confirmScreen()

        holder.findViewById<View>(R.id.confirm_repeat).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The camera again, still with the order's instance id.
        val camera = holder.shown() as CameraFragment
        assertEquals(instance.id, camera.requireArguments().getString("InstanceID"))
        // Nothing was uploaded for the instance.
        assertTrue(instance.images.isEmpty())
    }
}
