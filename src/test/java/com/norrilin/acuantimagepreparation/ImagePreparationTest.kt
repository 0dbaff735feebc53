/*
 * Tests the image checks in NorrilinImagePreparation on synthetic bitmaps. Before each test, the
 * Credential is configured and given a UiPreferences with isExpanded set.
 * ImageProcessorInitializer is then initialized directly, and it must call onStarted before
 * initialize returns, because started is checked right after. The tests then crop a flat dark card
 * on a lighter background and compare sharpness and glare scores between pairs of images.
 */
package com.norrilin.acuantimagepreparation

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Point
import org.robolectric.RuntimeEnvironment
import app.core.Credential
import app.core.RouteInfo
import app.core.RouteListener
import app.core.UiPreferences
import com.norrilin.acuantimagepreparation.initializer.ImageProcessorInitializer
import com.norrilin.acuantimagepreparation.model.CroppingData
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ImagePreparationTest {

    @Before
    fun initialize() {
        Credential.configure("user", "secret", null, null, "http://127.0.0.1:8788", null, null, null, null)
        Credential.get().secureAuthorizations = UiPreferences().apply { isExpanded = true }
        var started = false
        ImageProcessorInitializer().initialize(Credential.get(), RuntimeEnvironment.getApplication(), object : RouteListener {
            override fun onStarted() { started = true }
            override fun onRoutesLoaded(results: List<RouteInfo>) {}
        })
        assertTrue(started)
    }

    /**
     * Pixels are filled row by row: with width 1000, index 2005 maps to x = 5, y = 2.
     */
    private fun image(width: Int, height: Int, color: (Int, Int) -> Int): Bitmap {
        val pixels = IntArray(width * height) { color(it % width, it / width) }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
    }

    @Test
    fun cropsAnIdCardToTheCornersItStandsOutBy() {
        // An ID-1 sized card (800 x 505, ratio 1.584) on a lighter table.
        val frame = image(1000, 700) { x, y -> if (x in 100..899 && y in 90..594) Color.rgb(40, 60, 120) else Color.rgb(200, 200, 200) }

        val result = NorrilinImagePreparation.crop(CroppingData().apply { image = frame })

        // The corners run clockwise from the top left and name the card's outermost pixels, not
        // one past them.
        assertArrayEquals(arrayOf(Point(100, 90), Point(899, 90), Point(899, 594), Point(100, 594)), result.points)
        assertNull(result.error)
        // result.image is the cropped card scaled to its output size, not the 1000 x 700 frame.
        assertEquals(2024, result.image.width)
        assertEquals(600, result.dpi)
        assertTrue(result.isCorrectAspectRatio)
    }

    @Test
    fun blurLowersSharpnessAndASaturatedPatchLowersGlare() {
        // The squares are 4 x 4 pixels: (0,0) is black, (4,0) is white, and (4,4) is black again.
        val checks = image(200, 120) { x, y -> if ((x / 4 + y / 4) % 2 == 0) Color.BLACK else Color.WHITE }
        // The same pattern averaged over 8 x 8 pixels: nearly flat grey.
        val blurred = image(200, 120) { x, y ->
            var sum = 0
            // Any 8 consecutive columns hold 4 of each parity of x / 4, and the same holds for
            // rows. So exactly 32 of the 64 samples are white, and every pixel becomes 8160 / 64 =
            // 127.
            for (dx in 0 until 8) for (dy in 0 until 8) sum += if (((x + dx) / 4 + (y + dy) / 4) % 2 == 0) 0 else 255
            Color.rgb(sum / 64, sum / 64, sum / 64)
        }
        assertTrue(NorrilinImagePreparation.sharpness(blurred) < NorrilinImagePreparation.sharpness(checks))

        val plain = image(200, 120) { _, _ -> Color.rgb(120, 130, 140) }
        // The white patch covers 60 x 60 = 3600 of the 24000 pixels, which is 15 % of the image.
        val glared = image(200, 120) { x, y -> if (x in 60..119 && y in 30..89) Color.WHITE else Color.rgb(120, 130, 140) }
        // A flat, unsaturated colour scores the maximum of 100.
        assertEquals(100, NorrilinImagePreparation.glare(plain))
        // The camera screens turn auto-capture off at a glare score of 50 or less.
        assertTrue(NorrilinImagePreparation.glare(glared) <= 50)
    }
}
