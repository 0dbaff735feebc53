/*
 * Each test opens the area picker with a damage count for the driver's side and the report data.
 * It then uses photographSide to tap a side, answer the camera with a JPEG and capture the intent
 * that opens the report screen. The first test builds a real report screen from that intent and
 * checks that its view model holds the photo, the report data and the area. The second answers the
 * picker's report request to show it closes only on RESULT_OK. setUp and tearDown both clear the
 * file provider's cached roots, because each test's external storage folder differs from the last.
 */
package com.we.weshare.damage.area

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import app.core.CollectDamageResult
import app.core.VehiclePosition
import com.we.weshare.R
import com.we.weshare.damage.ReportDamageActivity
import com.we.weshare.damage.forgetFileProviderRoots
import com.we.weshare.damage.joinExternalStorage
import com.we.weshare.damage.photographSide
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The app starts as on a phone; the damage area picker (opened by the intent the damage list's
 * report button sends, see DamageListTest) takes the photo of the picked side and opens the report
 * screen with it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SelectAreaTest {

    private val report = CollectDamageResult.ReportData("journey-1", "vehicle-7")

    @Before
    fun setUp() {
        // Drains the main looper before storage, permission and file provider roots are set up.
        shadowOf(Looper.getMainLooper()).idle()
        joinExternalStorage()
        // The camera permission is granted up front, since a tap on a side is expected to start
        // the camera intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        forgetFileProviderRoots()
    }

    @After
    fun tearDown() {
        stopKoin()
        forgetFileProviderRoots()
    }

    private fun open(): SelectAreaActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), SelectAreaActivity::class.java)
            .putExtra("key_damage_counts", hashMapOf(VehiclePosition.DRIVER to "2"))
            .putExtra("key_report_data", report)
        return Robolectric.buildActivity(SelectAreaActivity::class.java, intent).setup().get()
    }

    @Test
    fun thePhotoOfThePickedSideOpensTheReportScreen() {
        val reportIntent = photographSide(open(), R.string.damage_area_driver)

        assertEquals(ReportDamageActivity::class.java.name, reportIntent.component?.className)
        val reportScreen = Robolectric.buildActivity(ReportDamageActivity::class.java, reportIntent).setup().get()
        // The report screen must take the very URI the camera was told to write to.
        assertEquals(reportIntent.getParcelableExtra<Uri>("key_damage_img_uri"), reportScreen.viewModel.photoUri)
        assertEquals(report, reportScreen.viewModel.damageType)
        assertEquals(VehiclePosition.DRIVER, reportScreen.viewModel.damageArea)
    }

    @Test
    fun thePickerClosesOnlyOnceTheReportWasSent() {
        val screen = open()
        val reportIntent = photographSide(screen, R.string.damage_area_front)
        assertEquals(VehiclePosition.FRONT, reportIntent.getSerializableExtra("key_damage_area"))

        // A cancelled report must leave the picker open so the user can pick again.
        shadowOf(screen).receiveResult(reportIntent, Activity.RESULT_CANCELED, null)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(screen.isFinishing)

        // A second photo of the same side, this time answered RESULT_OK, must close the picker.
        shadowOf(screen).receiveResult(photographSide(screen, R.string.damage_area_front), Activity.RESULT_OK, null)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen.isFinishing)
    }
}
