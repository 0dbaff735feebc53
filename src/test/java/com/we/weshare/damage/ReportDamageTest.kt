package com.we.weshare.damage

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.core.CollectDamageResult
import app.core.ExternalLinkHandler
import app.core.FeatureConfigService
import app.core.RemoteConfigKey
import app.core.Result
import app.core.VehiclePosition
import com.we.weshare.SignedInSession
import com.we.weshare.R
import com.we.weshare.localbackend.LocalBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowEnvironment
import java.io.File

/**
 * The app starts as on a phone; the damage report screen (its caller, the map's damage flow, is
 * not in the build: it is opened by its intent) sends the photo and the description to the
 * assets backend.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [DupShadowOs::class])
class ReportDamageTest {

    private val backend = LocalBackend(0).start()

    @Before
    fun setUp() {
        shadowOf(Looper.getMainLooper()).idle()
        // Robolectric keeps the app's external files apart from its external storage: join them as on a phone.
        ShadowEnvironment.setExternalStorageDirectory(RuntimeEnvironment.getTempDirectory().createIfNotExists("external-files"))
        loadKoinModules(module(override = true) { single<ExternalLinkHandler> { SignedInSession } })
        GlobalContext.get().koin.get<FeatureConfigService>()
            .setValue(RemoteConfigKey.GATEWAY_BASE_URL.key, "${backend.baseUrl}/gateway")
    }

    @After
    fun tearDown() {
        stopKoin()
        backend.stop()
    }

    private fun open(photoTaken: Boolean = true): ReportDamageActivity {
        val app = RuntimeEnvironment.getApplication()
        val photo = File(app.cacheDir, "damage.jpg")
        if (photoTaken) photo.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
            .compress(Bitmap.CompressFormat.JPEG, 90, it) }
        val intent = Intent(app, ReportDamageActivity::class.java)
            .putExtra("key_damage_img_uri", Uri.fromFile(photo))
            .putExtra("key_report_data", CollectDamageResult.ReportData("journey-1", "vehicle-7"))
            .putExtra("key_damage_area", VehiclePosition.DRIVER)
        return Robolectric.buildActivity(ReportDamageActivity::class.java, intent).setup().get()
    }

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::nodes)

    private fun shown(screen: ReportDamageActivity): List<SemanticsNode> {
        val compose = screen.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        return nodes((compose.getChildAt(0) as RootForTest).semanticsOwner.unmergedRootSemanticsNode)
    }

    private fun send(screen: ReportDamageActivity, description: String) {
        shown(screen).first { it.config.getOrNull(SemanticsActions.SetText) != null }
            .config[SemanticsActions.SetText].action!!(AnnotatedString(description))
        shadowOf(Looper.getMainLooper()).idle()
        val button = screen.getString(R.string.damage_report_picture_button)
        shown(screen).first { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == button } }
            .let { generateSequence(it) { n -> n.parent }.first { n -> n.config.getOrNull(SemanticsActions.OnClick) != null } }
            .config[SemanticsActions.OnClick].action!!()
        val end = System.currentTimeMillis() + 10_000
        while (screen.viewModel.reportState.value == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun thePhotoAndDescriptionAreReportedForTheVehicle() {
        val screen = open()
        send(screen, "  Scratch on the driver's door  ")

        val result = screen.viewModel.reportState.value?.result
        assertEquals((result as? Result.Failure)?.error?.stackTraceToString()?.take(3000), Result.Success(Unit), result)
        val report = backend.damages.reports.getValue("vehicle-7").single()
        assertEquals("journey-1", report.journeyId)
        assertEquals("driver", report.area)
        assertEquals("Scratch on the driver's door", report.description)
        assertTrue(report.wasCausedDuringTrip.not() && report.imageSize > 0)
        // The sent report closes the screen with RESULT_OK (the area picker's camera launcher closes it too).
        assertTrue(screen.isFinishing)
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(screen).resultCode)
    }

    @Test
    fun aPhotoThatCannotBeReadEndsInTheErrorState() {
        val screen = open(photoTaken = false)
        send(screen, "Dent")

        val result = screen.viewModel.reportState.value?.result
        assertTrue(result.toString(), result is Result.Failure)
        assertEquals(false, screen.viewModel.buttonState.value.isInProgress)
        assertTrue(backend.damages.reports.isEmpty())
    }
}
