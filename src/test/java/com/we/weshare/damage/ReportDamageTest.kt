/*
 * Each test builds the report screen straight from an intent that holds a photo file URI, the
 * report data and the driver area. It then drives the screen through sendReport and reads both the
 * view model's report state and what the local backend stored. setUp calls joinExternalStorage
 * before signInAgainst, so storage is joined before the app signs in. tearDown stops Koin and the
 * backend so the next test can sign in afresh.
 */
package com.we.weshare.damage

import com.we.weshare.signInAgainst
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import app.core.CollectDamageResult
import app.core.Result
import app.core.VehiclePosition
import com.we.weshare.localbackend.LocalBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The app starts as on a phone; the damage report screen (opened by the intent the area picker
 * sends with its photo, see SelectAreaTest) sends the photo and the description to the assets
 * backend.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [DupShadowOs::class])
class ReportDamageTest {

    /**
     * The backend starts when the test instance is built, so it already runs when setUp signs in
     * against it; JUnit builds a new instance, and so a new backend, for each test.
     */
    private val backend = LocalBackend(0).start()

    @Before
    fun setUp() {
        joinExternalStorage()
        signInAgainst(backend)
    }

    @After
    fun tearDown() {
        stopKoin()
        backend.stop()
    }

    private fun open(photoTaken: Boolean = true): ReportDamageActivity {
        val app = RuntimeEnvironment.getApplication()
        // With photoTaken false no bytes are written here, so the URI names a file that this call
        // never filled, which the error test relies on.
        val photo = File(app.cacheDir, "damage.jpg")
        if (photoTaken) photo.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
            .compress(Bitmap.CompressFormat.JPEG, 90, it) }
        val intent = Intent(app, ReportDamageActivity::class.java)
            .putExtra("key_damage_img_uri", Uri.fromFile(photo))
            .putExtra("key_report_data", CollectDamageResult.ReportData("journey-1", "vehicle-7"))
            .putExtra("key_damage_area", VehiclePosition.DRIVER)
        return Robolectric.buildActivity(ReportDamageActivity::class.java, intent).setup().get()
    }

    @Test
    fun thePhotoAndDescriptionAreReportedForTheVehicle() {
        val screen = open()
        sendReport(screen, "  Scratch on the driver's door  ")

        val result = screen.viewModel.reportState.value?.result
        // The message shows the first 3000 characters of a failure's stack trace, so a failed send
        // explains itself in the assertion output; it is null when the result is not a Failure.
        assertEquals((result as? Result.Failure)?.error?.stackTraceToString()?.take(3000), Result.Success(Unit), result)
        val report = backend.damages.reports.getValue("vehicle-7").single()
        assertEquals("journey-1", report.journeyId)
        // VehiclePosition.DRIVER reaches the backend as the lower-case "driver".
        assertEquals("driver", report.area)
        // The two leading and two trailing spaces typed in sendReport are gone by the time the
        // backend stores the description.
        assertEquals("Scratch on the driver's door", report.description)
        assertTrue(report.wasCausedDuringTrip.not() && report.imageSize > 0)
    }

    @Test
    fun aPhotoThatCannotBeReadEndsInTheErrorState() {
        val screen = open(photoTaken = false)
        sendReport(screen, "Dent")

        val result = screen.viewModel.reportState.value?.result
        assertTrue(result.toString(), result is Result.Failure)
        assertEquals(false, screen.viewModel.buttonState.value.isInProgress)
        // The failed send must leave the button out of progress and must store nothing on the
        // backend.
        assertTrue(backend.damages.reports.isEmpty())
    }
}
