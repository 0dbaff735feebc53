package com.we.weshare.damage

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
import androidx.compose.ui.text.AnnotatedString
import androidx.core.content.FileProvider
import com.we.weshare.R
import com.we.weshare.damage.area.SelectAreaActivity
import org.junit.Assert.assertEquals
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment

/** The damage screens (Compose) as a user drives them in the tests. */

/** Robolectric keeps the app's external files apart from its external storage: join them as on a phone. */
internal fun joinExternalStorage() =
    ShadowEnvironment.setExternalStorageDirectory(RuntimeEnvironment.getTempDirectory().createIfNotExists("external-files"))

/** The file provider keeps its folders for the JVM's life; each test has its own external storage folder. */
internal fun forgetFileProviderRoots() =
    (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()

private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::nodes)

private fun shown(screen: Activity): List<SemanticsNode> {
    val compose = screen.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
    return nodes((compose.getChildAt(0) as RootForTest).semanticsOwner.unmergedRootSemanticsNode)
}

/** Taps the clickable node that holds the text [label]. */
private fun tap(screen: Activity, label: String) =
    shown(screen).first { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == label } }
        .let { generateSequence(it) { n -> n.parent }.first { n -> n.config.getOrNull(SemanticsActions.OnClick) != null } }
        .config[SemanticsActions.OnClick].action!!()

/** Picks [side] by tapping its label, answers the camera as the camera app would, and gives the next screen started. */
internal fun photographSide(screen: SelectAreaActivity, side: Int): Intent {
    tap(screen, screen.getString(side))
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

/** Types [description] and taps the send button; waits for the report's result. */
internal fun sendReport(screen: ReportDamageActivity, description: String) {
    shown(screen).first { it.config.getOrNull(SemanticsActions.SetText) != null }
        .config[SemanticsActions.SetText].action!!(AnnotatedString(description))
    shadowOf(Looper.getMainLooper()).idle()
    tap(screen, screen.getString(R.string.damage_report_picture_button))
    val end = System.currentTimeMillis() + 10_000
    while (screen.viewModel.reportState.value == null && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}
