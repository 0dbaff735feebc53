package de.valvidex.core.ui

import android.content.Context
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.hardware.camera2.params.StreamConfiguration
import android.hardware.camera2.params.StreamConfigurationDuration
import android.hardware.camera2.params.StreamConfigurationMap
import android.media.ImageReader
import app.core.CameraController
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowCameraManager
import org.robolectric.shadows.ShadowImageReader
import org.robolectric.util.ReflectionHelpers
import java.nio.ByteBuffer

/**
 * A front camera of Robolectric's camera service, the one the ident screen's selfie camera opens
 * (640x480 frames), and the preview surface the device's screen would give.
 */
fun IDnowActivity.addFrontCamera() {
    val characteristics = ShadowCameraCharacteristics.newCameraCharacteristics()
    val shadow = Shadow.extract<ShadowCameraCharacteristics>(characteristics)
    shadow.set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_FRONT)
    shadow.set(CameraCharacteristics.SENSOR_ORIENTATION, 270)
    shadow.set(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES, intArrayOf(CameraCharacteristics.CONTROL_AF_MODE_CONTINUOUS_PICTURE))
    // The camera's outputs: still images (BLOB), the preview (implementation defined) and YUV.
    val configurations = listOf(0x21, 0x22, ImageFormat.YUV_420_888).map { StreamConfiguration(it, 640, 480, false) }.toTypedArray()
    val none = arrayOf<StreamConfigurationDuration>()
    val noConfigurations = arrayOf<StreamConfiguration>()
    shadow.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, StreamConfigurationMap(configurations, none, none,
        noConfigurations, none, none, noConfigurations, none, none, noConfigurations, none, none, noConfigurations, none, none,
        null, null, false))
    Shadow.extract<ShadowCameraManager>(getSystemService(Context.CAMERA_SERVICE) as CameraManager).addCamera("1", characteristics)
    val surface = SurfaceTexture(0)
    videoRenderer.setSurfaceTexture(surface)
    // What the view does once its surface is there.
    videoRenderer.surfaceTextureListener!!.onSurfaceTextureAvailable(surface, 1080, 1920)
}

/** One frame of the open camera into its frame reader; false while its preview isn't running. */
fun CameraController.shoot(): Boolean {
    val reader: ImageReader = imageReader ?: return false
    if (captureSession == null) return false
    val canvas = reader.surface.lockCanvas(null)
    canvas.drawColor(Color.GRAY)
    reader.surface.unlockCanvasAndPost(canvas)
    return true
}

/** Robolectric's reader images have no planes: these give a frame of the reader's size (grey YUV). */
@Implements(className = "android.media.ImageReader\$SurfaceImage", isInAndroidSdk = false)
class ShadowCameraImage : ShadowImageReader.ShadowSurfaceImage() {
    @Implementation
    protected fun nativeCreatePlanes(numPlanes: Int, readerFormat: Int, readerUsage: Long): Any {
        val image = ReflectionHelpers.getField<Any>(this, "surfaceImage")
        val reader = ReflectionHelpers.getField<ImageReader>(image, "this\$0")
        val planeClass = Class.forName("android.media.ImageReader\$SurfaceImage\$SurfacePlane", false, image.javaClass.classLoader)
        val plane = planeClass.getDeclaredConstructor(image.javaClass, Int::class.java, Int::class.java, ByteBuffer::class.java)
        plane.isAccessible = true
        val planes = java.lang.reflect.Array.newInstance(planeClass, 3)
        val sizes = listOf(reader.width to reader.height, reader.width / 2 to reader.height / 2, reader.width / 2 to reader.height / 2)
        sizes.forEachIndexed { index, (width, height) ->
            java.lang.reflect.Array.set(planes, index, plane.newInstance(image, width, 1, ByteBuffer.wrap(ByteArray(width * height) { 0x80.toByte() })))
        }
        return planes
    }
}
