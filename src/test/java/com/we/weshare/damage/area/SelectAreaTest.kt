package com.we.weshare.damage.area

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.content.FileProvider
import app.core.CollectDamageResult
import app.core.VehiclePosition
import com.we.weshare.R
import com.we.weshare.damage.ReportDamageActivity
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
import org.robolectric.shadows.ShadowEnvironment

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
        shadowOf(Looper.getMainLooper()).idle()
        // Robolectric keeps the app's external files apart from its external storage: join them as on a phone.
        ShadowEnvironment.setExternalStorageDirectory(RuntimeEnvironment.getTempDirectory().createIfNotExists("external-files"))
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        forgetFileProviderRoots()
    }

    @After
    fun tearDown() {
        stopKoin()
        forgetFileProviderRoots()
    }

    /** The file provider keeps its folders for the JVM's life; each test has its own external storage folder. */
    private fun forgetFileProviderRoots() =
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::nodes)

    /** Picks [side] by tapping its label, answers the camera as the camera app would, and gives the next screen started. */
    private fun photographSide(screen: SelectAreaActivity, side: Int): Intent {
        val label = screen.getString(side)
        val compose = screen.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        nodes((compose.getChildAt(0) as RootForTest).semanticsOwner.unmergedRootSemanticsNode)
            .first { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == label } }
            .let { generateSequence(it) { n -> n.parent }.first { n -> n.config.getOrNull(SemanticsActions.OnClick) != null } }
            .config[SemanticsActions.OnClick].action!!()
        shadowOf(Looper.getMainLooper()).idle()

        val camera = shadowOf(screen).nextStartedActivityForResult.intent
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.action)
        val photo = camera.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        screen.contentResolver.openOutputStream(photo)!!.use {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.JPEG, 90, it)
        }
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null)
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(screen).nextStartedActivityForResult.intent.also { assertEquals(photo, it.getParcelableExtra<Uri>("key_damage_img_uri")) }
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
        assertEquals(reportIntent.getParcelableExtra<Uri>("key_damage_img_uri"), reportScreen.viewModel.photoUri)
        assertEquals(report, reportScreen.viewModel.damageType)
        assertEquals(VehiclePosition.DRIVER, reportScreen.viewModel.damageArea)
    }

    @Test
    fun thePickerClosesOnlyOnceTheReportWasSent() {
        val screen = open()
        val reportIntent = photographSide(screen, R.string.damage_area_front)
        assertEquals(VehiclePosition.FRONT, reportIntent.getSerializableExtra("key_damage_area"))

        shadowOf(screen).receiveResult(reportIntent, Activity.RESULT_CANCELED, null)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(screen.isFinishing)

        shadowOf(screen).receiveResult(photographSide(screen, R.string.damage_area_front), Activity.RESULT_OK, null)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen.isFinishing)
    }
}
